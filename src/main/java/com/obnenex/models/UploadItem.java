package com.obnenex.models;

public class UploadItem {
	private int id;
	private String path;
	private int status;

	public UploadItem(int id, String path, int status) {
		this.id = id;
		this.path = path;
		this.status = status;
	}

	public int getId() {
		return id;
	}

	public String getPath() {
		return path;
	}

	public int getStatus() {
		return status;
	}
}
