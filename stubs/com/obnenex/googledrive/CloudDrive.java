package com.obnenex.googledrive;

import java.io.*;
import java.nio.file.*;

/** Stand-in for the cloud drive that uploads go to: it keeps each file in a local folder. */
public class CloudDrive {
	private final File folder;

	public CloudDrive(File folder) {
		this.folder = folder;
	}

	public void put(File file) throws IOException {
		folder.mkdirs();
		Files.copy(file.toPath(), new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
