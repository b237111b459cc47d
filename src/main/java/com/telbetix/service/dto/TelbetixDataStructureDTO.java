package com.telbetix.service.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What every data structure shows in JSON: its type and its messages.
 */
public abstract class TelbetixDataStructureDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty, so a structure with no messages gives an empty list; setMessages may replace
	 * it, even with null.
	 */
	private List<String> messages = new ArrayList<>();

	public abstract String getType();

	public List<String> getMessages() {
		return messages;
	}

	public void setMessages(List<String> messages) {
		this.messages = messages;
	}
}
