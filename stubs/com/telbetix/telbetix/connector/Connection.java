/*
 * Stand-in for the back-end server's client: the real server runs a FUN and answers with XML. This one
 * computes nothing; it answers each FUN with the response XML put for it in a folder, one file per FUN
 * (see fileName), and has no answer of its own.
 */
package com.telbetix.telbetix.connector;

import com.telbetix.telbetix.connector.fun.FUN;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class Connection {

	private final Path responses;

	public Connection(Path responses) {
		this.responses = responses;
	}

	/**
	 * The file of a FUN is its text with every character other than letters, digits, '_' and '-'
	 * turned into '_', plus ".xml": F(EXB;LOA10_SE;ELE) is answered by F_EXB_LOA10_SE_ELE_.xml.
	 */
	public static String fileName(FUN fun) {
		return fun.toString().replaceAll("[^A-Za-z0-9_-]", "_") + ".xml";
	}

	public PreparedStatement prepareStatement(FUN fun) {
		Path file = responses.resolve(fileName(fun));
		if (!Files.isRegularFile(file)) {
			throw new TelbeTixException("No response for " + fun + " (" + file + ")");
		}
		try {
			return new PreparedStatement(Files.readString(file, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new TelbeTixException("Cannot read " + file, e);
		}
	}
}
