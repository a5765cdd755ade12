/*
 * Adapts ImgListBean for a sectioned list: each entry is either a header row with a title or an
 * item row wrapping one bean.
 */
package com.prilalio.cartools.personpage.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * @Package: com.prilalio.cartools.personpage.bean
 */
public class MyImgListBeanSection extends SectionEntity<ImgListBean> {
    public MyImgListBeanSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MyImgListBeanSection(ImgListBean imgListBean) {
        super(imgListBean);
    }
}
