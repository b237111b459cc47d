package it.zenviro.transformer.smeupobj.input;

import java.io.Serializable;

/**
 * A rule of an input panel: the function it runs, with its parameters.
 */
public class Rule implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * All three are set once by the constructor; a Rule never changes after it is built.
	 */
	private final String name;
	private final String function;
	private final String params;

	public Rule(String name, String function, String params) {
		this.name = name;
		this.function = function;
		this.params = params;
	}

	public String getName() {
		return name;
	}

	public String getFunction() {
		return function;
	}

	public String getParams() {
		return params;
	}
}
