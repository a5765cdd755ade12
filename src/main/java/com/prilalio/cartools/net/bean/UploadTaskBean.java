package com.prilalio.cartools.net.bean;

/**
 * A device video upload task (only counted by the app).
 */
public class UploadTaskBean {
}
