/*
 * Serializable image record whose getters turn relative image and thumbnail paths into full URLs
 * by putting AppConstants.imageUrl in front. Values that already start with http are returned
 * unchanged. Dimensions and the workshop id are set only through constructors.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.util.AppConstants;

import java.io.Serializable;

public class ImgEntity implements Serializable {

	private static final long serialVersionUID = -9053300584720232396L;

	private String img;
	private String thumb_img;
	private int workshop_id;
	private int img_width;
	private int img_height;

	public ImgEntity() {

	}

	public ImgEntity(String img, String thumb_img) {
		this.img = img;
		this.thumb_img = thumb_img;
	}

	public ImgEntity(int workshop_id, String img, String thumb_img) {
		this.workshop_id = workshop_id;
		this.img = img;
		this.thumb_img = thumb_img;
	}

	public ImgEntity(String img, String thumb_img, int img_width, int img_height) {

		this.img = img;
		this.thumb_img = thumb_img;
		this.img_width = img_width;
		this.img_height = img_height;
	}

	public String getImg() {
		if (null != img && img.length() > 4) {
			if (img.substring(0, 4).equals("http")) {
				return img;
			} else {
				return AppConstants.imageUrl + img;
			}
		} else if (null == img || img.isEmpty()) {
			return "";
		}

		return AppConstants.imageUrl + img;
	}

	/**
	 * Applies the same rules as getImg to the thumbnail string.
	 */
	public String getThumbImg() {

		if (null != thumb_img && thumb_img.length() > 4) {
			if (thumb_img.substring(0, 4).equals("http")) {
				return thumb_img;
			} else {
				return AppConstants.imageUrl + thumb_img;
			}
		} else if (null == thumb_img || thumb_img.isEmpty()) {
			return "";
		}
		return AppConstants.imageUrl + thumb_img;

	}

	public int getWidth() {
		return img_width;
	}

	public int getHeight() {
		return img_height;
	}

	/**
	 * Returns workshop_id, which only the three-argument constructor sets; otherwise it is 0.
	 */
	public int getId() {
		return workshop_id;
	}
}
