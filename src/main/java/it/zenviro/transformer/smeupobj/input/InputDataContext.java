package it.zenviro.transformer.smeupobj.input;

/**
 * The context a field is shown in; its key makes the field's secure id unique.
 */
public interface InputDataContext {

	/**
	 * Distinct contexts need distinct keys for the fields' secure ids to stay unique.
	 */
	String getKey();
}
