/*
 * Declares the contract for one serializable input field: its value, old value, style, range,
 * combo values and attached objects, plus many boolean checks for the kind of field it is. Most
 * members are abstract, but several default methods give fixed results or do nothing, so an
 * implementation only has to override the features it supports. Some defaults also build on other
 * members: isAutoEnter reads getAutoEnter, isDateRange reads getGraphComp, and getLun reads
 * getLength. The text form of setHasFocus turns its attribute into a boolean and passes it to the
 * boolean overload.
 */
package it.zenviro.transformer.smeupobj.input;

import com.telbetix.interpreter.RowVariableContext;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Because the interface extends Serializable, an implementation's non-transient fields must also
 * be serializable for a field to be written out.
 */
public interface InputField extends Serializable {

	/**
	 * @return true se e' predefinito per mostrare una descrizione del valore
	 */
	boolean hasDescrMode();

	String getDec();

	String getComboFun();

	List<TelbetixObject> getComboValues();

	String getExtension();

	boolean getFieldAsBoolean();

	Date getFieldAsDate();

	String getFieldStyle();

	/**
	 * Returns null unless overridden. The paired setFieldClass does nothing by default, so an
	 * implementation has to override both methods to keep a class value.
	 */
	default String getFieldClass() {
		return null;
	}

	String getFmt();

	GraphComp getGraphComp();

	String getGroup();

	String getIO();

	String getLabelStyle();

	TelbeTixMessage getMessage();

	String getName();

	String getNonEsi();

	String getObb();

	String getOldValue();

	String getPfk();

	String getRangeMax();

	String getRangeMin();

	TelbetixObject getTelbetixObject();

	List<TelbetixObject> getTelbetixObjectList();

	String getStyle();

	String getFieldText();

	String getTesto();

	String getTfk();

	Object getUploadedFile();

	String getUseAs();

	String getValue();

	boolean isCheckbox();

	boolean isColor();

	boolean isCombo();

	boolean isDate();

	boolean isDec();

	boolean isDisabled();

	boolean isEditor();

	boolean isFieldDecodeSupported();

	boolean isButton();

	boolean isGraph();

	boolean isGraphComp();

	boolean isGraphicImage();

	boolean isHidden();

	boolean isInError();

	boolean isJLTelbetixObject();

	boolean isJRTelbetixObject();

	boolean isKeyboard();

	boolean isLoadComboValues();

	boolean isMemo();

	boolean isModified();

	boolean isMultiComplete();

	boolean isObjectRange();

	boolean isMultiValues();

	boolean isNumber();

	boolean isOggettoGenerico();

	boolean isPassword();

	boolean isPickList();

	boolean isPlaceHolder();

	boolean isProgressBar();

	boolean isRadio();

	public boolean isRange();

	boolean isRating();

	boolean isSearch();

	boolean isSelectBooleanButton();

	boolean isSelectManyButton();

	boolean isSelectManyCheckbox();

	boolean isSelectManyMenu();

	boolean isSelectOneButton();

	boolean isSignature();

	boolean isSortInput();

	boolean isSlider();

	boolean isSpinner();

	boolean isTable();

	boolean isText();

	/**
	 * @return true se e' un testo
	 */
	boolean isTextField();

	boolean isTime();

	boolean isTimePicker();

	void setAutoEnter(Boolean autoEnter);

	void setComboFun(String comboFun);

	void setComboValues(List<TelbetixObject> comboValues);

	void setExtension(String extension);

	void setFieldAsBoolean(boolean fieldAsBoolean);

	void setFieldAsDate(Date fieldAsDate);

	void setFieldStyle(String fieldStyle);

	/**
	 * Does nothing by default, so any class set here is dropped and getFieldClass still returns
	 * null.
	 */
	default void setFieldClass(String fieldClass) {
	}

	void setFmt(String fmt);

	void setGraphComp(GraphComp graphComp);

	void setGroup(String group);

	void setIndex(int index);

	void setInsertEnabled(Boolean insertEnabled);

	void setIO(String io);

	void setLabelStyle(String labelStyle);

	String getLabelIcon();

	void setLabelIcon(String labelIcon);

	String getLength();

	void setLength(String length);

	void setLoadComboValues(boolean loadComboValues);

	void setMessage(TelbeTixMessage message);

	void setName(String name);

	void setFieldText(String fieldText);

	void setNonEsi(String nonEsi);

	void setObb(String obb);

	void setOldValue(String oldValue);

	void setPopupEnabled(Boolean popupEnabled);

	void setPfk(String pfk);

	void setTfk(String tfk);

	void setRangeMax(String rangeMax);

	void setRangeMin(String rangeMin);

	void setTelbetixObject(TelbetixObject telbetixObject);

	void setTelbetixObjectList(List<TelbetixObject> telbetixObjectList);

	void setStyle(String style);

	void setUploadedFile(Object uploadedFile);

	void setUseAs(String useAs);

	void setValue(String value);

	boolean isAutocomplete();

	List<UploadedFile> getUploadedFiles();

	void setUploadedFiles(List<UploadedFile> uploadedFiles);

	SpotlightItem getFieldAsSplItem();

	void setFieldAsSplItem(SpotlightItem fieldAsSplItem);

	String getFieldAsColor();

	void setFieldAsColor(String fieldAsColor);

	boolean isCountdown();

	boolean isTree();

	boolean isOneButton();

	void setSfk(String sfk);

	String getSfk();

	boolean isKnob();

	boolean isGauge();

	boolean isChips();

	boolean isSwitch();

	Boolean getSwitchedDisable();

	void setSwitchedDisable(Boolean switchedDisable);

	InputDataContext getInputDataContext();

	void setInputDataContext(InputDataContext inputDataContext);

	boolean isGeoPosition();

	boolean isCodVer();

	/**
	 * Treats a null getAutoEnter as false, which avoids the NullPointerException that unboxing
	 * null would throw: null gives false, FALSE gives false and TRUE gives true.
	 */
	default boolean isAutoEnter() {
		return getAutoEnter() != null && getAutoEnter();
	}

	/**
	 * Tri-state result: null means the value was never set, and isAutoEnter treats that the same
	 * as false.
	 */
	Boolean getAutoEnter();

	Boolean getPopupEnabled();

	Boolean getInsertEnabled();

	void setTooltip(Boolean tooltip);

	boolean getTooltip();

	boolean isDecde();

	boolean isCommandExecute();

	boolean isFile();

	String getCtl();

	void setCtl(String ctl);

	/**
	 * Calls equals on the constant, so a null graph component gives false and does not throw.
	 */
	default boolean isDateRange() {
		return GraphComp.DRN.equals(getGraphComp());
	}

	/**
	 * Does nothing by default. The String overload below ends here, so focus is only kept by
	 * implementations that override this method together with isHasFocus.
	 */
	default void setHasFocus(boolean hasFocus) {
	}

	/**
	 * Trims the attribute and compares it without case: " yes " and "YES" give true, while null,
	 * "Y" and "true" give false.
	 */
	default void setHasFocus(String hasFocusAttr) {
		setHasFocus(hasFocusAttr != null && hasFocusAttr.trim().equalsIgnoreCase("Yes"));
	}

	/**
	 * Returns false by default, which matches the default setter that stores nothing.
	 */
	default boolean isHasFocus() {
		return false;
	}

	/**
	 * Returns null by default, and the matching setter below does nothing, so both must be
	 * overridden together.
	 */
	default String getAutoEnterOperation() {
		return null;
	}

	default void setAutoEnterOperation(String autoEnterOperation) {
	}

	String getDynamicSearch();

	void setDynamicSearch(String dynamicSearch);

	/**
	 * Like the auto-enter operation, the tip is null and its setter does nothing unless an
	 * implementation overrides both.
	 */
	default String getTip() {
		return null;
	}

	default void setTip(String tip) {
	}

	/**
	 * @return the row
	 */
	default String getRow() {
		// The row defaults to null while the column below defaults to an empty string, so a caller
		// checking for a missing position has to test each one in its own way.
		return null;
	}

	/**
	 * @param row the row to set
	 */
	default void setRow(String row) {
	}

	/**
	 * @return the col
	 */
	default String getCol() {
		// Returns an empty string rather than null, so string operations on the default result do
		// not throw.
		return "";
	}

	/**
	 * @param col the col to set
	 */
	default void setCol(String col) {
	}

	/**
	 * @return the lun
	 */
	default String getLun() {
		// Delegates to getLength, so a value set through setLength is also returned here unless
		// getLun is overridden.
		return getLength();
	}

	public TelbetixObject getTelbetixObjectFromJL();

	public TelbetixObject getTelbetixObjectFromJR();

	String getJLSeparator();

	public boolean isDynamicCombo();

	public boolean isConfiguration();

	public boolean isSelectManyConfig();

	public boolean isBarcode();

	public String getTelbetixObjectJRTipo();

	public String getTelbetixObjectJLTipo();

	public String getTelbetixObjectJRParametro();

	public String getTelbetixObjectJLParametro();

	public boolean isFileReader();

	public RowVariableContext getFormVariables();

	/**
	 * Takes the attribute's name as one string, whereas the overload below takes the component and
	 * the attribute as separate arguments.
	 */
	public String getExtAttributeByName(String extAttrName);

	/**
	 * Looks up a graphic component's attribute, which the extension names by the component
	 * followed by the attribute, e.g. ("CAL", "Len") for CALLen.
	 */
	public String getExtAttributeByName(String comp, String attribute);

	public String getEscapedValue();

	public String getOggetto();

	public String getSecureID();

	public boolean dependesOn(String field);
	
	public boolean isPOTelbetixObject();
}
