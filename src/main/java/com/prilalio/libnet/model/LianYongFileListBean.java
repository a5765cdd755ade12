/*
 * Maps a nested JSON file listing for Gson: the "LIST" object holds an "ALLFile" array, each entry
 * wraps a "File" object, and that object carries attribute, path, name, size, time and time code
 * as strings. Callers walk getListBean, then getAllFileList, then getFile on each entry to reach
 * the per-file fields, whose getters return "" instead of null.
 */
package com.prilalio.libnet.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LianYongFileListBean {
	@SerializedName("LIST")
	private ListBean listBean;

	public ListBean getListBean() {
		return listBean;
	}

	public void setListBean(ListBean listBean) {
		this.listBean = listBean;
	}

	public static class ListBean {
		@SerializedName("ALLFile")
		private List<ALLFile> allFileList;

		public List<ALLFile> getAllFileList() {
			// A missing list yields a new empty ArrayList on each call, so items added to that
			// returned list are not kept in the bean.
			return allFileList == null ? new ArrayList<ALLFile>() : allFileList;
		}

		public void setAllFileList(List<ALLFile> allFileList) {
			this.allFileList = allFileList;
		}

		public static class ALLFile {
			@SerializedName("File")
			private FileBean file;

			/**
			 * Can return null when the entry had no "File" object; only the list and string
			 * getters guard against null.
			 */
			public FileBean getFile() {
				return file;
			}

			public void setFile(FileBean file) {
				this.file = file;
			}

			public static class FileBean {
				@SerializedName("ATTR")
				private String attr;
				@SerializedName("FPATH")
				private String filePath;
				@SerializedName("NAME")
				private String fileName;
				@SerializedName("SIZE")
				private String fileSize;
				@SerializedName("TIME")
				private String fileEndTime;
				@SerializedName("TIMECODE")
				private String fileTimeCode;

				public String getAttr() {
					return attr == null ? "" : attr;
				}

				public void setAttr(String attr) {
					this.attr = attr;
				}

				public String getFilePath() {
					return filePath == null ? "" : filePath;
				}

				public void setFilePath(String filePath) {
					this.filePath = filePath;
				}

				public String getFileName() {
					return fileName == null ? "" : fileName;
				}

				public void setFileName(String fileName) {
					this.fileName = fileName;
				}

				public String getFileSize() {
					return fileSize == null ? "" : fileSize;
				}

				public void setFileSize(String fileSize) {
					this.fileSize = fileSize;
				}

				public String getFileEndTime() {
					return fileEndTime == null ? "" : fileEndTime;
				}

				public void setFileEndTime(String fileEndTime) {
					this.fileEndTime = fileEndTime;
				}

				public String getFileTimeCode() {
					return fileTimeCode == null ? "" : fileTimeCode;
				}

				public void setFileTimeCode(String fileTimeCode) {
					this.fileTimeCode = fileTimeCode;
				}

				@Override
				public String toString() {
					// Prints the raw fields, so an unset value shows as null here even though its
					// getter would return "".
					return "FileBean{" +
							"attr='" + attr + '\'' +
							", filePath='" + filePath + '\'' +
							", fileName='" + fileName + '\'' +
							", fileSize='" + fileSize + '\'' +
							", fileEndTime='" + fileEndTime + '\'' +
							", fileTimeCode='" + fileTimeCode + '\'' +
							'}';
				}
			}
		}
	}
}
