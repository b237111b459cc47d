/*
 * Models an input field that stores its value and display settings without acting as any concrete
 * widget kind. Nearly every type check answers a fixed false, and most properties are plain stored
 * fields. The value lives in two places: a plain string and an optional attached TelbetixObject.
 * When an object is attached, its code wins on every read, and setValue writes to both. The
 * boolean view is built on top of these, with "1" meaning true. Attaching the object before
 * calling setValue keeps the string and the object's code in step; attaching it afterwards does
 * not.
 */
package it.zenviro.transformer.smeupobj.input;

import com.telbetix.interpreter.RowVariableContext;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.util.StringReplacer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InputFieldPlaceHolder extends AbstractInputField {
    
    /**
     * Serialization version id for this class.
     */
    private static final long serialVersionUID = 1L;
    
    protected String io;
    protected String useAs;
    protected String name;
    protected String combofun;
    protected TelbeTixMessage message;
    /**
     * Plain string copy of the field value. It is read only while telbetixObject is null, but
     * setValue writes it whether or not an object is attached.
     */
    protected String value;
    /**
     * Set only by the one-argument constructor and returned by getSecureID. No setter for it
     * appears here, so the no-argument constructor leaves it null for the life of the instance.
     */
    protected String id;
    protected boolean loadComboValues;
    /**
     * Starts as an empty, mutable list, so getComboValues returns a usable list before any setter
     * runs. setComboValues replaces the reference outright and may leave it null.
     */
    protected List<TelbetixObject> comboValues=new ArrayList<>();
    protected String style;
    protected String checkFun;
    protected String extension;
    protected GraphComp graphComp;
    protected String dynamicSearch;
    protected String testo;
    protected String group;
    protected String length;
    protected String fmt;
    protected String tfk;
    protected String pfk;
    protected String sfk;
    protected String fieldText;
    protected String nonEsi;
    protected String labelIcon;
    /**
     * The boxed flags autoEnter, insertEnabled and popupEnabled stay null until set, and their
     * getters return that null unchanged. Only tooltip is mapped to false when null, by
     * getTooltip.
     */
    protected Boolean autoEnter;
    protected Boolean insertEnabled;
    protected Boolean popupEnabled;
    /**
     * The optional object behind the value. Its code is read by getValue and getFieldAsBoolean and
     * written by setValue, so it shares the value state with the value field.
     */
    protected TelbetixObject telbetixObject;
    protected String tip;
    protected Boolean tooltip;

    /**
     * Leaves every field at its default, including a null id.
     */
    public InputFieldPlaceHolder() {
    }
    
    

    
    public InputFieldPlaceHolder(String id) {
        this.id=id;
    }

    @Override
    public boolean dependesOn(String fieldName) {
        // Reports no dependency for any field name, including null.
        return false;
    }

    /**
     * @return the autoEnter
     */
    @Override
    public Boolean getAutoEnter() {
        return autoEnter;
    }

    @Override
    public String getComboFun() {
        return combofun;
    }

    @Override
    public List<TelbetixObject> getComboValues() {
        return comboValues;
    }

    @Override
    public String getDec() {
        return null;
    }

    @Override
    public String getDynamicSearch() {
        return dynamicSearch;
    }

    @Override
    public String getExtAttributeByName(String attribute) {
        // Delegates the lookup to ExtensionsManager, passing the extension string as stored. The
        // extension may still be null if setExtension was never called.
        return ExtensionsManager.getExtAttributeByName(extension,attribute);
    }

    @Override
    public String getExtAttributeByName(String comp, String attribute) {
        // Joins the two parts with no separator before the lookup: comp "A" and attribute "B" give
        // the single key "AB". By Java string concatenation, a null comp becomes the text "null".
        return getExtAttributeByName(comp+attribute);
    }

    @Override
    public String getExtension() {
        return extension;
    }

    @Override
    public boolean getFieldAsBoolean() {
        // Checks the attached object's code first, mirroring getValue. A code of "1" gives true;
        // any other text, such as "Y", "true" or null, gives false.
        if (this.telbetixObject!=null){
            return "1".equals(getTelbetixObject().getCodice());
        }
        // Uses equals on the literal, so a null value yields false without throwing.
        return "1".equals(value);
    }

    @Override
    public GraphComp getGraphComp() {
        return graphComp;
    }

    @Override
    public String getGroup() {
        return group;
    }

    @Override
    public String getIO() {
        return io;
    }

    @Override
    public TelbeTixMessage getMessage() {
        return message;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getNonEsi() {
        return nonEsi;
    }

    @Override
    public String getOggetto() {
        return null;
    }

    @Override
    public String getOldValue() {
        // Calling this always throws UnsupportedOperationException, as do isModified,
        // getUploadedFile and setUploadedFile.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getPfk() {
        return pfk;
    }

    @Override
    public TelbetixObject getTelbetixObject() {
        return telbetixObject;
    }

    @Override
    public List<TelbetixObject> getTelbetixObjectList() {
        // Returns null rather than an empty list, so callers must check for null before iterating.
        return null;
    }

    @Override
    public String getStyle() {
        return style;
    }

    @Override
    public String getTesto() {
        return testo;
    }

    @Override
    public String getTfk() {
        return tfk;
    }

    @Override
    public Object getUploadedFile() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getUseAs() {
        return useAs;
    }

    /**
     * An attached TelbetixObject takes precedence. Attaching one after setValue does not copy the
     * stored value into it, so from then on its own code is reported instead. With no object
     * attached, this returns the value last set, which may be null.
     */
    @Override
    public String getValue() {
        if (this.telbetixObject!=null){
            return this.telbetixObject.getCodice();
        }
        return value;
    }

    @Override
    public boolean hasDescrMode() {
        return false;
    }

    @Override
    public boolean isCountdown() {
        // This and the other constant type checks return false, so code that branches on field
        // kind never treats this placeholder as a countdown, combo, date or any other specific
        // widget.
        return false;
    }

    @Override
    public boolean isAutocomplete() {
        return false;
    }

    @Override
    public boolean isBarcode() {
        return false;
    }

    @Override
    public boolean isButton() {
        return false;
    }

    @Override
    public boolean isOggettoGenerico() {
        return false;
    }

    @Override
    public boolean isText() {
        return false;
    }

    @Override
    public boolean isCheckbox() {
        return false;
    }

    @Override
    public boolean isColor() {
        return false;
    }

    @Override
    public boolean isCombo() {
        return false;
    }

    @Override
    public boolean isDecde() {
        return false;
    }

    @Override
    public boolean isConfiguration() {
        return false;
    }

    @Override
    public boolean isDate() {
        return false;
    }

    @Override
    public boolean isDec() {
        return false;
    }

    @Override
    public boolean isDisabled() {
        return false;
    }

    @Override
    public boolean isDynamicCombo() {
        return false;
    }

    @Override
    public boolean isEditor() {
        return false;
    }

    @Override
    public boolean isFieldDecodeSupported() {
        // Without an attached object, decoding is reported as unsupported. With one, the answer
        // comes entirely from that object's canBeDecoded.
        return this.getTelbetixObject()!=null?this.getTelbetixObject().canBeDecoded():false;
    }

    @Override
    public boolean isFile() {
        return false;
    }

    @Override
    public boolean isGraph() {
        return false;
    }

    @Override
    public boolean isGraphComp() {
        return false;
    }

    @Override
    public boolean isGraphicImage() {
        return false;
    }

    @Override
    public boolean isKeyboard() {
        return false;
    }

    @Override
    public boolean isLoadComboValues() {
        // Unlike the fixed type checks, this returns whatever setLoadComboValues stored last,
        // false by default.
        return loadComboValues;
    }

    @Override
    public boolean isMemo() {
        return false;
    }

    @Override
    public boolean isModified() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isMultiComplete() {
        return false;
    }

    @Override
    public boolean isObjectRange() {
        return false;
    }
    
    @Override
    public boolean isMultiValues() {
        return false;
    }
    
    @Override
    public boolean isNumber() {
        return false;
    }

    @Override
    public boolean isPassword() {
        return false;
    }

    @Override
    public boolean isPickList() {
        return false;
    }

    @Override
    public boolean isRadio() {
        return false;
    }

    @Override
    public boolean isRange() {
        return false;
    }

    @Override
    public boolean isRating() {
        return false;
    }

    @Override
    public boolean isSearch() {
        return false;
    }
    
     @Override
    public boolean isSelectBooleanButton() {
        return false;
    }

    @Override
    public boolean isSelectManyButton() {
        return false;
    }

    @Override
    public boolean isSelectManyCheckbox() {
        return false;
    }

    @Override
    public boolean isSelectManyConfig() {
        return false;
    }

    @Override
    public boolean isSelectManyMenu() {
        return false;
    }

    @Override
    public boolean isSelectOneButton() {
        return false;
    }
    
    @Override
    public boolean isSignature() {
        return false;
    }
    
    @Override
    public boolean isSlider() {
        return false;
    }
    
    @Override
    public boolean isSpinner() {
        return false;
    }

    @Override
    public boolean isSwitch() {
        return false;
    }

    @Override
    public boolean isTable() {
        return false;
    }

    @Override
    public boolean isProgressBar() {
        return false;
    }

    @Override
    public boolean isTextField() {
        return false;
    }

    @Override
    public boolean isTime() {
        return false;
    }

    @Override
    public boolean isTimePicker() {
        return false;
    }
    
    @Override
    public boolean isChips() {
        return false;
    }

    /**
     * @param autoEnter the autoEnter to set
     */
    @Override
    public void setAutoEnter(Boolean autoEnter) {
        this.autoEnter = autoEnter;
    }

    @Override
    public void setComboFun(String combofun) {
        this.combofun = combofun;
    }

    @Override
    public void setComboValues(List<TelbetixObject> val) {
        // Stores the caller's list reference as given, so later changes the caller makes to that
        // list show through getComboValues.
        this.comboValues = val;
    }

    @Override
    public void setDynamicSearch(String dynamicSearch) {
        this.dynamicSearch = dynamicSearch;
    }

    @Override
    public void setExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public void setFieldAsBoolean(boolean value) {
        // Routes through setValue so that an attached object's code is updated too. true stores
        // "1", which getFieldAsBoolean reads back as true; false stores the empty string, which
        // reads back as false.
        if (value) {
            setValue("1");
        } else {
            setValue("");
        }
    }

    @Override
    public void setGraphComp(GraphComp graphComp) {
        this.graphComp=graphComp;
    }

    @Override
    public void setGroup(String group) {
        this.group=group;
    }

    @Override
    public void setIO(String io) {
        this.io=io;
    }

    @Override
    public void setIndex(int index) {
    }
    
    @Override
    public String getLength() {
        return this.length;
    }

    @Override
    public void setLength(String length) {
        this.length=length;
    }

    @Override
    public void setLoadComboValues(boolean loadComboValues) {
        this.loadComboValues=loadComboValues;
    }

    @Override
    public void setMessage(TelbeTixMessage message) {
        this.message=message;
    }

    @Override
    public void setName(String name) {
        this.name=name;
    }

    @Override
    public void setNonEsi(String nonEsi) {
        this.nonEsi=nonEsi;
    }

    @Override
    public void setOldValue(String oldValue) {
        
    }

    @Override
    public void setPfk(String pfk) {
        this.pfk=pfk;
    }

    @Override
    public void setTelbetixObject(TelbetixObject telbetixObject) {
        // Only stores the reference and copies nothing in either direction. Any value set earlier
        // stays in the value field, while getValue switches to the object's code; passing null
        // switches reads back to the value field.
        this.telbetixObject=telbetixObject;
    }

    @Override
    public void setTelbetixObjectList(List<TelbetixObject> objects) {
       
    }

    @Override
    public void setStyle(String style) {
        this.style=style;
    }

    @Override
    public void setTfk(String tfk) {
        this.tfk=tfk;
    }

    @Override
    public void setUploadedFile(Object uploadedFile) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setUseAs(String useAs) {
        this.useAs=useAs;
    }

    @Override
    public void setValue(String value) {
        // The string is kept even when an object is attached, so detaching later by passing null
        // to setTelbetixObject still leaves the last value readable.
        this.value=value;
        // Mirrors the value into the object's code, so getValue returns exactly what was set here.
        if (this.telbetixObject!=null){
            this.telbetixObject.setCodice(value);
        }
    }

    @Override
    public String toString() {
        // Prints the value field rather than getValue, so with an object attached whose code
        // differs, the text shown can differ from what getValue returns.
        return "InputFieldPlaceHolder{" + "io=" + io + ", name=" + name + ", combofun=" + combofun + ", message=" + message + ", value=" + value + '}';
    }

    public void setTesto(String testo) {
       this.testo=testo;
    }
    
    @Override
    public boolean isJLTelbetixObject() {
        return false;
    }

    @Override
    public boolean isJRTelbetixObject() {
        return false;
    }

    @Override
    public TelbetixObject getTelbetixObjectFromJL() {
        return null;
    }

    @Override
    public String getTelbetixObjectJLParametro() {
        return null;
    }

    @Override
    public String getTelbetixObjectJLTipo() {
        return null;
    }

    @Override
    public Date getFieldAsDate() {
        return null;
    }

    @Override
    public void setFieldAsDate(Date date) {
        
    }

    @Override
    public String getSecureID() {
        // Returns the id given to the constructor, or null after the no-argument constructor.
        return id;
    }

    @Override
    public void setInputDataContext(InputDataContext inputDataContext) {

    }

    @Override
    public RowVariableContext getFormVariables() {
        // Builds a fresh, empty context on each call, so anything a caller stores in it is not
        // kept for the next call.
        return new RowVariableContext();
    }

    @Override
    public boolean isFileReader() {
        return false;
    }

    @Override
    public boolean isCommandExecute() {
        return false;
    }

    @Override
    public String getFmt() {
        return fmt;
    }

    @Override
    public void setFmt(String fmt) {
        this.fmt=fmt;
    }

    @Override
    public String getFieldText() {
        return fieldText;
    }

    @Override
    public void setFieldText(String fieldText) {
        this.fieldText=fieldText;
    }

    @Override
    public String getEscapedValue() {
        // Escapes the result of getValue, so an attached object's code is the text that gets
        // escaped. The value passed in may be null.
        return StringReplacer.getEscapedString(getValue());
    }

    @Override
    public String getSfk() {
        return sfk;
    }

    @Override
    public void setSfk(String sfk) {
        this.sfk=sfk;
    }

    @Override
    public void setInsertEnabled(Boolean insertEnabled) {
        this.insertEnabled=insertEnabled;
    }

    @Override
    public Boolean getInsertEnabled() {
        return insertEnabled;
    }

    @Override
    public void setPopupEnabled(Boolean popupEnabled) {
        this.popupEnabled=popupEnabled;
    }

    @Override
    public Boolean getPopupEnabled() {
        return popupEnabled;
    }

    @Override
    public String getLabelIcon() {
        return labelIcon;
    }

    @Override
    public void setLabelIcon(String labelIcon) {
        this.labelIcon=labelIcon;
    }

    @Override
    public boolean isCodVer() {
        return false;
    }

    @Override
    public String getTip() {
        return tip;
    }

    @Override
    public void setTip(String tip) {
        this.tip=tip;
    }
    
    @Override
    public boolean getTooltip(){
        // Unboxes with a null check: an unset or null tooltip reads as false instead of throwing
        // on unboxing.
        return tooltip==null?false:tooltip;
    }
    
    @Override
    public void setTooltip(Boolean tooltip){
        this.tooltip=tooltip;
    }

    @Override
    public TelbetixObject getTelbetixObjectFromJR() {
        return null;
    }

    @Override
    public String getTelbetixObjectJRParametro() {
        return null;
    }

    @Override
    public String getTelbetixObjectJRTipo() {
        return null;
    }

    @Override
    public boolean isPOTelbetixObject() {
        return false;
    }

    @Override
    public boolean isGeoPosition() {
        return false;
    }
    
}
