/*
 * Plain holder for one photo folder in the picker's folder list: its display name, the path of its
 * cover image and how many images it contains.
 */
package com.talvetec.tuanfu.photo.pick;

public class ImageFolder {
	private String folderName;
	private String coverPath;
	private int imageCount;

	public String getCoverPath() {
		return this.coverPath;
	}

	public void setCoverPath(String path) {
		this.coverPath = path;
	}

	public String getFolderName() {
		return this.folderName;
	}

	public void setFolderName(String name) {
		this.folderName = name;
	}

	public int getImageCount() {
		return this.imageCount;
	}

	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}
}
