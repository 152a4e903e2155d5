/*
 * Tracks one image by its remote path and its local path, plus a flag marking a failed upload, all
 * of which can be changed through setters.
 */
package com.talvetec.tuanfu.data.entity;

public class FlatImage {
	
	private String imagePath = "";
	private String imageLocalPath = "";
	/**
	 * Defaults to false, so a new instance does not count as failed.
	 */
	private boolean isUpoadFailed;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImageLocalPath() {
		return imageLocalPath;
	}

	public void setImageLocalPath(String imageLocalPath) {
		this.imageLocalPath = imageLocalPath;
	}

    public boolean isUpoadFailed() {
        return isUpoadFailed;
    }

    public void setUpoadFailed(boolean isUpoadFailed) {
        this.isUpoadFailed = isUpoadFailed;
    }
}
