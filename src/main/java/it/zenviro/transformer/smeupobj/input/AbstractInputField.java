/*
 * Stores each of these properties in a field of its own, so setters keep the argument as given and
 * getters return it unchanged. A few InputField methods get fixed answers here: no input data
 * context, false for each of the widget-kind checks, and the list separator from FieldHelper. The
 * error state is not stored but derived from the message a subclass supplies through getMessage.
 */
package it.zenviro.transformer.smeupobj.input;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what an input field is given besides its value and kind: the layout attributes the panel
 * setup sets (focus, row, col, field class, auto-enter operation, styles, checks), ranges, colour,
 * spotlight item, switch state and uploaded files. No widget kind is set here.
 */
public abstract class AbstractInputField implements InputField {

	private static final long serialVersionUID = 1L;

	private String ctl;
	private String obb;
	private String fieldStyle;
	private String labelStyle;
	private String fieldAsColor;
	private SpotlightItem fieldAsSplItem;
	private String rangeMax;
	private String rangeMin;
	private Boolean switchedDisable;
	/**
	 * Starts as an empty list, so a new field has no uploaded files rather than null;
	 * setUploadedFiles may still replace it with any list, null included.
	 */
	private List<UploadedFile> uploadedFiles = new ArrayList<>();
	private boolean hasFocus;
	private String row;
	/**
	 * col starts as "" while row starts null, so an unset position reads differently for the two.
	 */
	private String col = "";
	private String fieldClass;
	private String autoEnterOperation;

	@Override
	public String getCtl() {
		return ctl;
	}

	@Override
	public void setCtl(String ctl) {
		this.ctl = ctl;
	}

	@Override
	public String getObb() {
		return obb;
	}

	@Override
	public void setObb(String obb) {
		this.obb = obb;
	}

	@Override
	public String getFieldStyle() {
		return fieldStyle;
	}

	@Override
	public void setFieldStyle(String fieldStyle) {
		this.fieldStyle = fieldStyle;
	}

	@Override
	public String getLabelStyle() {
		return labelStyle;
	}

	@Override
	public void setLabelStyle(String labelStyle) {
		this.labelStyle = labelStyle;
	}

	@Override
	public String getFieldAsColor() {
		return fieldAsColor;
	}

	@Override
	public void setFieldAsColor(String fieldAsColor) {
		this.fieldAsColor = fieldAsColor;
	}

	@Override
	public SpotlightItem getFieldAsSplItem() {
		return fieldAsSplItem;
	}

	@Override
	public void setFieldAsSplItem(SpotlightItem fieldAsSplItem) {
		this.fieldAsSplItem = fieldAsSplItem;
	}

	/**
	 * Always null here; a subclass with a context has to override this.
	 */
	@Override
	public InputDataContext getInputDataContext() {
		return null;
	}

	/**
	 * FieldHelper answers ";" for every field, so list and range values split on ';'.
	 */
	@Override
	public String getJLSeparator() {
		return FieldHelper.getJLSeparator(this);
	}

	@Override
	public String getRangeMax() {
		return rangeMax;
	}

	@Override
	public void setRangeMax(String rangeMax) {
		this.rangeMax = rangeMax;
	}

	@Override
	public String getRangeMin() {
		return rangeMin;
	}

	@Override
	public void setRangeMin(String rangeMin) {
		this.rangeMin = rangeMin;
	}

	@Override
	public Boolean getSwitchedDisable() {
		return switchedDisable;
	}

	@Override
	public void setSwitchedDisable(Boolean switchedDisable) {
		this.switchedDisable = switchedDisable;
	}

	@Override
	public List<UploadedFile> getUploadedFiles() {
		return uploadedFiles;
	}

	@Override
	public void setUploadedFiles(List<UploadedFile> uploadedFiles) {
		this.uploadedFiles = uploadedFiles;
	}

	/**
	 * A message whose gravity is ERROR or CLIENT_ERROR, in any case, puts the field in error; e.g.
	 * "error" does and "WARNING" does not, and no message means no error. getMessage is called up
	 * to three times, so it should give the same message each time.
	 */
	@Override
	public boolean isInError() {
		return getMessage() != null && (getMessage().isError() || getMessage().isClientError());
	}

	/**
	 * The widget-kind checks from here to isTree all answer false; a subclass for such a widget
	 * overrides the one it needs.
	 */
	@Override
	public boolean isGauge() {
		return false;
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public boolean isKnob() {
		return false;
	}

	@Override
	public boolean isOneButton() {
		return false;
	}

	@Override
	public boolean isPlaceHolder() {
		return false;
	}

	@Override
	public boolean isSortInput() {
		return false;
	}

	@Override
	public boolean isTree() {
		return false;
	}

	@Override
	public void setHasFocus(boolean hasFocus) {
		this.hasFocus = hasFocus;
	}

	@Override
	public boolean isHasFocus() {
		return hasFocus;
	}

	@Override
	public String getRow() {
		return row;
	}

	@Override
	public void setRow(String row) {
		this.row = row;
	}

	@Override
	public String getCol() {
		return col;
	}

	@Override
	public void setCol(String col) {
		this.col = col;
	}

	@Override
	public String getFieldClass() {
		return fieldClass;
	}

	@Override
	public void setFieldClass(String fieldClass) {
		this.fieldClass = fieldClass;
	}

	@Override
	public String getAutoEnterOperation() {
		return autoEnterOperation;
	}

	@Override
	public void setAutoEnterOperation(String autoEnterOperation) {
		this.autoEnterOperation = autoEnterOperation;
	}
}
