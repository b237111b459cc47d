package it.zenviro.transformer.fbk;

import it.zenviro.transformer.BasicTelbetixDataStructure;

/**
 * Result of an FBK: the return function, besides the messages, actions, popup, FUN and debug info
 * that every data structure carries.
 */
public class FBKData extends BasicTelbetixDataStructure {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set.
	 */
	private String rFunction;

	public String getRFunction() {
		return rFunction;
	}

	public void setRFunction(String rFunction) {
		this.rFunction = rFunction;
	}
}
