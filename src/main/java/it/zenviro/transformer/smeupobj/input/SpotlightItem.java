package it.zenviro.transformer.smeupobj.input;

import java.io.Serializable;

/**
 * An item picked in a spotlight search; its inf is the value it gives a field.
 */
public class SpotlightItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Fixed at construction; the field takes this value as it is.
	 */
	private final String inf;

	public SpotlightItem(String inf) {
		this.inf = inf;
	}

	public String getInf() {
		return inf;
	}
}
