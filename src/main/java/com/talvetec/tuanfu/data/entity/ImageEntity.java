/*
 * Serializable image record holding image and thumbnail strings, a path, a description and a
 * numeric id.
 */
package com.talvetec.tuanfu.data.entity;

import java.io.Serializable;

public class ImageEntity implements Serializable {

	private static final long serialVersionUID = -5193056553914679430L;

    private String img;
	private String path;
	private String desc;
	private String thumb_img;
	private int img_id;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getThumbImg() {
        return thumb_img;
    }

    public void setThumbImg(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    public void setPath(String path) {
		this.path = path;
	}

	/**
	 * The no-argument form leaves every field null or zero, unlike the path constructors, which
	 * set desc to empty and the id to 0.
	 */
	public ImageEntity() {

	}

	public ImageEntity(String path) {
		this.path = path;
		this.desc = "";
		this.img_id = 0;
	}

	public ImageEntity(String path, String desc) {
		this.path = path;
		this.desc = desc;
		this.img_id = 0;
	}

	public String getPath() {
		return path;
	}

	public String getDesc() {
		return desc;
	}

	public int getImgId() {
		return img_id;
	}

	/**
	 * Although it is named setId, this writes img_id, which getImgId returns.
	 */
	public void setId(int img_id) {
		this.img_id = img_id;
	}

}
