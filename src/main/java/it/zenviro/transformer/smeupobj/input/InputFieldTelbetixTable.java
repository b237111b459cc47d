/*
 * Wraps one cell of a table as an input field: the Column found by this field's name in the form's
 * wrapped table supplies the metadata, and the row at index supplies the value object. Every read
 * and write of the value goes through getTelbetixObject, which applies the table's decimal and
 * thousand separators on each call. The is* predicates choose a widget kind. When the column has a
 * graphic component they compare it to a GraphComp constant; otherwise they infer the kind from
 * the object's type and parameter, the IO code and the other predicates. isDisabled layers a
 * switch override, M columns, a DependsOn extension, the IO code and the form's mode. setIndex
 * must point at the right row before values are read or written.
 */
package it.zenviro.transformer.smeupobj.input;

import com.telbetix.interpreter.RowVariableContext;
import com.telbetix.interpreter.VariableContext;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.smeupobj.util.TelbetixObjectUtil;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.form.TelbetixForm;
import it.zenviro.transformer.table.form.TelbetixFormTable;
import it.zenviro.util.TelbetixID;
import it.zenviro.util.StringReplacer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

/**
 * Input field backed by one cell of a TelbetixTable: the column gives the metadata (IO, lengths,
 * graphic component, extension), and the row at index gives the value.
 */
public class InputFieldTelbetixTable extends InputFieldPlaceHolder {

	/**
	 * Holds the last integer computed by getFieldAsInt or passed to setFieldAsInt; the getter
	 * recomputes it from the current value rather than reading it.
	 */
	private Integer fieldAsInt;

	private static final long serialVersionUID = 1L;

	/**
	 * Extension attribute naming another field. dependesOn matches it against a field name, and
	 * isDisabled reads that field's value.
	 */
	public static final String DEPENDS_ON = "DependsOn";

	/**
	 * Length above which a field without a graphic component counts as memo. A null or blank class
	 * type, or J5, gives 256. J1 gives 100 for STR, 512 for PATHFILE or PATHDIR, and 256 for any
	 * other parameter, but null when the parameter is null. J6 and J7 give 512, and every other
	 * type gives null, which turns memo detection off. Example: J1/PATHFILE with lun "600" gives
	 * 600 > 512, so the field is a memo.
	 */
	private static Integer memoLengthLimit(TelbetixObject telbetixObject) {
		// An object with no class yields a null type and parameter, which falls into the 256
		// branch.
		String type = null == telbetixObject.getTelbetixClass() ? null : telbetixObject.getTelbetixClass().getTipo();
		String param = null == telbetixObject.getTelbetixClass() ? null : telbetixObject.getTelbetixClass().getParametro();
		Integer length = null;

		if (null == type || type.trim().isEmpty() || "J5".equals(type))
			length = 256;
		else if ("J1".equals(type)) {
			if (null != param) {
				switch (param) {
				case "STR":
					length = 100;
					break;

				case "PATHFILE":
				case "PATHDIR":
					length = 512;
					break;

				default:
					length = 256;
				}
			}
		} else if ("J6".equals(type) || "J7".equals(type))
			length = 512;

		return length;
	}

	/**
	 * Row of the wrapped table this field reads and writes; defaults to 0 until setIndex is
	 * called.
	 */
	private int index;

	/**
	 * Code the field held before editing; isModified compares the current object against it.
	 */
	private String oldValue = null;

	private Object uploadedFile;
	private List<UploadedFile> uploadedFiles;

	/**
	 * Cast in the constructor, so passing a form that is not a TelbetixFormTable throws
	 * ClassCastException there.
	 */
	final TelbetixFormTable form;

	/**
	 * Built lazily on the first getSecureID call and then reused.
	 */
	private String secureID;

	private InputDataContext inputDataContext;

	private TelbetixForm configform;
	private List<TelbetixObject> telbetixObjectList;
	private Boolean switchedDisable;
	private SpotlightItem splItem;
	private HashMap<String, Object> usefulMap;

	public InputFieldTelbetixTable(TelbetixForm telbetixForm) {
		this.form = (TelbetixFormTable) telbetixForm;
	}

	public Date asDate() {
		return getTelbetixObject().asDate();
	}

	public BigDecimal asNumber() {
		return getTelbetixObject().asNumber();
	}

	/**
	 * True when the column's object contains "[" followed by the name, when Tfk or Pfk contain the
	 * name as a substring, or when the DependsOn extension equals the name exactly. The substring
	 * test means a field "A" also matches a Tfk that mentions "AB".
	 */
	@Override
	public boolean dependesOn(String fieldName) {
		String fTfk = getTfk();
		String fPfk = getPfk();
		String dependsOn = getExtAttributeByName(DEPENDS_ON);
		return getOggetto().contains("[" + fieldName)
				|| (fTfk != null && getTfk().contains(fieldName)
						|| (fPfk != null && getPfk().contains(fieldName))
						|| (dependsOn != null && fieldName.equals(dependsOn)));

	}

	/**
	 * Equality uses only the name, so two fields over different rows (different index) with the
	 * same name are equal; hashCode keeps the same rule.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		InputFieldTelbetixTable other = (InputFieldTelbetixTable) obj;
		if (getName() == null) {
			if (other.getName() != null) {
				return false;
			}
		} else if (!getName().equals(other.getName())) {
			return false;
		}
		return true;
	}

	public String getCanonicalForm() {
		return getTelbetixObject().getCanonicalForm();
	}

	public String getCodice() {
		return getTelbetixObject().getCodice();
	}

	/**
	 * Looked up by name on every call and may be null. getGraphComp, getGroup, getTip and
	 * getTooltip guard against that, while most other getters dereference it directly.
	 */
	public Column getColumn() {
		return getData().getColumnByName(getName());
	}

	public TelbetixForm getConfigform() {
		return configform;
	}

	private TelbetixTable getData() {
		return form.getWrapped();
	}

	public String getDecimalPrecision() {
		return getColumn().getDecimalPrecision();
	}

	public String getExec() {
		return getTelbetixObject().getExec();
	}

	@Override
	public String getExtAttributeByName(String attribute) {
		return ExtensionsManager.getExtAttributeByName(getExtension(), attribute);
	}

	/**
	 * Extension values are resolved against the input data context only when that context is also
	 * a VariableContext; otherwise the resolver gets null.
	 */
	@Override
	public String getExtAttributeByName(String comp, String attribute) {
		VariableContext ctx = (inputDataContext instanceof VariableContext) ? (VariableContext) inputDataContext : null;
		return ExtensionsManager.getResolvedExtAttributeByName(ctx, getExtension(), comp, attribute);
	}

	@Override
	public String getExtension() {
		return getColumn().getExtension();
	}

	/**
	 * The boolean is stored as the code "1"; any other code, blank included, reads as false.
	 */
	@Override
	public boolean getFieldAsBoolean() {
		return "1".equals(getTelbetixObject().getCodice());
	}

	@Override
	public Date getFieldAsDate() {
		return FieldHelper.getFieldAsDate(this);
	}

	/**
	 * Rounds HALF_UP to scale 0, so 2.5 gives 3 and -2.5 gives -3. intValueExact throws
	 * ArithmeticException when the rounded value lies outside the int range. An empty code returns
	 * null and leaves the cached field unchanged.
	 */
	public Integer getFieldAsInt() {
		BigDecimal bd = getFieldAsNumber();
		if (bd == null)
			return null;
		BigDecimal scaled = bd.setScale(0, RoundingMode.HALF_UP);
		fieldAsInt = scaled.intValueExact();
		return fieldAsInt;
	}

	/**
	 * For a JL object the number comes from the inner object FieldHelper extracts, not from the
	 * outer multi-code object.
	 */
	public BigDecimal getFieldAsNumber() {
		return isJLTelbetixObject() ? getTelbetixObjectFromJL().asNumberOrNullIfEmptyCode()
				: getTelbetixObject().asNumberOrNullIfEmptyCode();
	}

	public Date getFieldAsTime() {
		return FieldHelper.getFieldAsTime(this);
	}

	@Override
	public GraphComp getGraphComp() {
		// A missing column gives null here, so isGraphComp is false and every predicate takes its
		// non-graphic branch.
		return null == getColumn() ? null : getColumn().getGraphComp();
	}

	@Override
	public String getGroup() {
		return null == getColumn() ? "" : getColumn().getETxt();
	}

	@Override
	public String getTip() {
		return null == getColumn() ? null : getColumn().getTip();
	}

	/**
	 * Returns the canonical form, the same string as getCanonicalForm.
	 */
	public String getIcon() {
		return getTelbetixObject().getCanonicalForm();
	}

	public int getIndex() {
		return index;
	}

	@Override
	public String getIO() {
		return getColumn().getIO();
	}

	/**
	 * The column's integer precision wins when it is non-empty. Next comes the "Len" extension
	 * attribute under the graphic component's XML name, returned even if it is blank. Otherwise
	 * the default is "15". getMaxValueAsString and getMinValueAsString parse this result as an
	 * int.
	 */
	@Override
	public String getLength() {
		if (null != getColumn().getIntegerPrecision() && !"".equals(getColumn().getIntegerPrecision()))
			return getColumn().getIntegerPrecision();
		else if (isGraphComp()) {
			String extLength = getExtAttributeByName(getGraphComp().getXmlAttributeValue(), "Len");
			if (extLength != null)
				return extLength;

		}
		return "15";
	}

	/**
	 * Same precedence as getLength, but it falls back to "" instead of "15". isMemo therefore sees
	 * a blank length and does not classify the field as memo.
	 */
	@Override
	public String getLun() {
		if (null != getColumn().getIntegerPrecision() && !"".equals(getColumn().getIntegerPrecision()))
			return getColumn().getIntegerPrecision();
		else if (isGraphComp()) {
			String extLength = getExtAttributeByName(getGraphComp().getXmlAttributeValue(), "Len");
			if (extLength != null)
				return extLength;
		}
		return "";
	}

	/**
	 * Non-numeric fields give "". A non-blank "Max" extension is returned verbatim. Otherwise the
	 * value is built from nines: length "7" with decimal precision "2" gives "99999.99", and
	 * length "5" with no decimals gives "99999". A non-numeric decimal precision counts as 0.
	 */
	public String getMaxValueAsString() {
		if (!getTelbetixObject().isNumber())
			return "";

		if (isGraphComp()) {
			String max = getExtAttributeByName(getGraphComp().getXmlAttributeValue(), "Max");
			if (max != null && !max.trim().isEmpty())
				return max;
		}

		int dec = 0;
		if (null != getDecimalPrecision() && !"".equals(getDecimalPrecision())
				&& StringUtils.isNumeric(getDecimalPrecision()))
			dec = Integer.parseInt(getDecimalPrecision());

		return StringUtils.repeat("9", Integer.parseInt(getLength()) - dec)
				+ (dec > 0 ? "." + StringUtils.repeat("9", dec) : "");
	}

	public double getMinValue() {
		// A number that may be negative has the most negative double as its minimum.
		return isPositiveNumber() ? 0 : -Double.MAX_VALUE;
	}

	/**
	 * Mirrors getMaxValueAsString, using the "Min" extension and a leading minus. Length "7" with
	 * precision "2" gives "-99999.99".
	 */
	public String getMinValueAsString() {
		if (!getTelbetixObject().isNumber())
			return "";
		if (isGraphComp()) {
			String min = getExtAttributeByName(getGraphComp().getXmlAttributeValue(), "Min");

			if (min != null && !min.trim().isEmpty())
				return min;
		}

		int dec = 0;
		if (null != getDecimalPrecision() && !"".equals(getDecimalPrecision())
				&& StringUtils.isNumeric(getDecimalPrecision()))
			dec = Integer.parseInt(getDecimalPrecision());
		return "-" + StringUtils.repeat("9", Integer.parseInt(getLength()) - dec)
				+ (dec > 0 ? "." + StringUtils.repeat("9", dec) : "");
	}

	@Override
	public String getOggetto() {
		return getColumn().getOgg();
	}

	@Override
	public String getOldValue() {
		return oldValue;
	}

	@Override
	public String getPfk() {
		return getColumn().getPfk();
	}

	/**
	 * A non-blank "Size" extension wins. Otherwise the column's LunNum is used when non-empty,
	 * else "15". Unlike getLength, integer precision plays no part here.
	 */
	public String getSize() {
		if (isGraphComp()) {
			String size = getExtAttributeByName(getGraphComp().getXmlAttributeValue(), "Size");
			if (size != null && !size.trim().isEmpty())
				return size;
		}
		String l = "15";
		if (null != getColumn().getLunNum() && !"".equals(getColumn().getLunNum()))
			l = getColumn().getLunNum();
		return l;
	}

	/**
	 * When the row at index exists, the cell's own object is returned, so writes to it reach the
	 * table. Otherwise every call builds a new object from the column's canonical form plus ";",
	 * so codes set on it are not kept between calls. The separators are trimmed and only their
	 * first character is used: a decimal separator " , " gives ','. They are applied on every
	 * call, overwriting whatever the object held.
	 */
	@Override
	public TelbetixObject getTelbetixObject() {

		String dSep = getData() != null && getData().getDecimalSeparator() != null
				? getData().getDecimalSeparator().trim() : null;
		String tSep = getData() != null && getData().getThousandSeparator() != null
				? getData().getThousandSeparator().trim() : null;

		TelbetixObject telbetixObj;
		if (null != getData().getRows() && getData().getRows().size() > 0 && getData().getRows().size() > getIndex())
			telbetixObj = getData().getRows().get(getIndex()).get(getName()).getTelbetixObject();
		else
			telbetixObj = new TelbetixObject(getData().getColumnByName(getName()).getCanonicalForm() + ";");

		if (dSep != null && dSep.length() > 0)
			telbetixObj.setDecimalSeparator(dSep.charAt(0));

		if (tSep != null && tSep.length() > 0)
			telbetixObj.setGroupingSeparator(tSep.charAt(0));

		return telbetixObj;
	}

	/**
	 * Built once through FieldHelper and cached. setValue resets the cache, and
	 * setTelbetixObjectList replaces it.
	 */
	@Override
	public List<TelbetixObject> getTelbetixObjectList() {
		if (telbetixObjectList == null)
			telbetixObjectList = FieldHelper.getTelbetixObjectList(this);
		return telbetixObjectList;
	}

	/**
	 * A non-empty field text set on the field overrides the column's text.
	 */
	@Override
	public String getTesto() {
		if (null != fieldText && !fieldText.isEmpty())
			return getFieldText();
		return getColumn().getText();
	}

	@Override
	public String getTfk() {
		return getColumn().getTfk();
	}

	@Override
	public Object getUploadedFile() {
		return uploadedFile;
	}

	@Override
	public String getValue() {

		TelbetixObject telbetixObject = getTelbetixObject();

		if (null != telbetixObject)
			return telbetixObject.getCodice();

		return "";
	}

	/**
	 * Needs a non-null extension. The DescrMode attribute then counts only if it is non-blank
	 * after trimming.
	 */
	@Override
	public boolean hasDescrMode() {
		if (getExtension() != null)
			return !getExtAttributeByName("DescrMode").trim().isEmpty();
		return false;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (getName() == null ? 0 : getName().hashCode());
		return result;
	}

	@Override
	public boolean isCountdown() {
		return GraphComp.CND.equals(getGraphComp());
	}

	/**
	 * Without a graphic component, only editable fields (IO "E") that match none of the other
	 * input kinds qualify. isSearch and isTextField exclude fields for which this is true.
	 */
	@Override
	public boolean isAutocomplete() {
		if (!isGraphComp()) {
			return getIO().equals("E") && !isNumber() && !isRadio() && !isCheckbox() && !isDate() && !isTime()
					&& !isOggettoGenerico() && !isText() && !isColor() && !isFile() && !isPassword();
		}
		return GraphComp.ACP.equals(getGraphComp());
	}

	@Override
	public boolean isBarcode() {
		return GraphComp.BCD.equals(getGraphComp());
	}

	@Override
	public boolean isButton() {
		if (!isGraphComp())
			return getTelbetixObject().isButton();
		return GraphComp.BTN.equals(getGraphComp());
	}

	/**
	 * Type and parameter are trimmed and concatenated, so type "V2" with parameter "SI/NO" gives
	 * "V2SI/NO".
	 */
	@Override
	public boolean isCheckbox() {
		if (!isGraphComp()) {
			String tp = getTelbetixObject().getTipo().trim();
			String pa = getTelbetixObject().getParametro().trim();
			return "V2SI/NO".equals(tp + pa);
		}

		return GraphComp.CHK.equals(getGraphComp());
	}

	@Override
	public boolean isColor() {
		if (!isGraphComp())
			return getTelbetixObject().isColor();
		return GraphComp.CLP.equals(getGraphComp());
	}

	/**
	 * Without a graphic component, IO "C" or "D" makes a combo unless a more specific kind matches
	 * first.
	 */
	@Override
	public boolean isCombo() {
		if (!isGraphComp())
			return (getIO().equals("C") || getIO().equals("D")) && !isCheckbox() && !isRadio() && !isNumber()
					&& !isDate() && !isTime() && !isOggettoGenerico() && !isFile() && !isColor() && !isText()
					&& !isPassword();
		return GraphComp.CMB.equals(getGraphComp());
	}

	@Override
	public boolean isDecde() {
		return isGraphComp() && GraphComp.DEC.equals(getGraphComp());
	}

	/**
	 * Without a graphic component, type J5 or CF (case-insensitive) marks a configuration field.
	 * isDisabled and isTextField depend on this.
	 */
	@Override
	public boolean isConfiguration() {
		if (!isGraphComp())
			return getTelbetixObject().getTipo().equalsIgnoreCase("J5")
					|| getTelbetixObject().getTipo().equalsIgnoreCase("CF");

		return GraphComp.CFG.equals(getGraphComp());
	}

	/*
	 * Input Date
	 */
	@Override
	public boolean isDate() {
		if (!isGraphComp())
			return getTelbetixObject().isDate();

		return GraphComp.CAL.equals(getGraphComp());
	}

	/**
	 * Without a graphic component, useAs "Dec" decides; with one, only the LBL component counts.
	 */
	@Override
	public boolean isDec() {
		if (!isGraphComp())
			return "Dec".equalsIgnoreCase(getUseAs());
		return GraphComp.LBL.equals(getGraphComp());
	}

	/**
	 * The order of checks sets precedence. A non-null switch override decides first, and true
	 * means enabled. Next, a column that looks like an object is always disabled. A non-blank
	 * DependsOn naming an existing field returns before the IO, key, mode, M-column and read-only
	 * checks. That field's value "Yes" therefore enables this field even when its IO is "O" or the
	 * form is read-only.
	 */
	@Override
	public boolean isDisabled() {

		if (getSwitchedDisable() != null) {
			return !getSwitchedDisable();
		}

		if (getColumn().doesItSeemAnObject())
			return true;

		Column mCol = getData().getPrevColumn(getName());
		boolean mDisabled = false;

		// A preceding M column disables the field when the first character of its code is "1". A
		// farther M column needs both of its first two characters to be "1". Both are read only
		// when a row at index exists.
		boolean hasRow = getData().getRows().size() > getIndex();
		// Example: code "10" in an M column met by the first lookup disables the field. A farther
		// M column holding "10" does not, but "11" does.
		if (hasRow && mCol != null && mCol.isMColumn()) {
			String mValue = getData().getRows().get(getIndex()).get(mCol.getCode()).getTelbetixObject().getCodice();
			mDisabled = !mValue.isEmpty() && "1".equals(mValue.substring(0, 1));
		} else {
			mCol = getData().getPrevMColumn(getName());

			if (hasRow && mCol != null) {
				String mValue = getData().getRows().get(getIndex()).get(mCol.getCode()).getTelbetixObject()
						.getCodice();
				mDisabled = mValue.length() > 1 && "1".equals(mValue.substring(0, 1))
						&& "1".equals(mValue.substring(1, 2));
			}

		}

		if (isGraphComp()) {
			String dependsOn = getExtAttributeByName(DEPENDS_ON);
			if (dependsOn != null && !dependsOn.trim().isEmpty()) {
				InputField f = getForm().getInputFieldByName(dependsOn);
				if (f != null) {
					return !"Yes".equalsIgnoreCase(f.getValue());
				}
			}
		}

		if (getColumn().getIO().equals("O"))
			return true;

		if ("Key".equalsIgnoreCase(useAs) && !form.isInInsertMode())
			return true;

		// A configuration field over a table with no rows is disabled when the form does not allow
		// inserts.
		if (getData().getRows().isEmpty() && !form.insertEnabled() && isConfiguration()) {
			return true;
		}

		if (!form.updateEnabled() && form.isInUpdateMode())
			return true;

		if (mDisabled)
			return true;

		if (form.isReadOnly())
			return true;

		return false;
	}

	@Override
	public boolean isDynamicCombo() {
		return FieldHelper.isDynamicCombo(this);
	}

	@Override
	public boolean isEditor() {
		if (!isGraphComp())
			return false;
		return GraphComp.EDT.equals(getGraphComp());
	}

	/**
	 * Hidden fields never decode. With a graphic component the component itself decides. Otherwise
	 * every special kind is excluded, as are a blank type and the type "**".
	 */
	@Override
	public boolean isFieldDecodeSupported() {
		if (isHidden())
			return false;

		if (isGraphComp())
			return getGraphComp().isDecodeEnabled();

		return !isCheckbox() && !isRadio() && !isTime() && !isNumber() && !isSelectBooleanButton() && !isRange()
				&& !isMemo() && !isColor() && !isFile() && !isFileReader() && !isCommandExecute() && !isDec()
				&& !isPassword() && !isOggettoGenerico() && !isDate() && !isText() && !isSpinner() && !isDecde()
				&& !"".equals(getTelbetixObject().getTipo()) && !"**".equals(getTelbetixObject().getTipo());
	}

	@Override
	public boolean isFile() {
		if (!isGraphComp())
			return getTelbetixObject().isFile();

		return GraphComp.FUP.equals(getGraphComp());
	}

	@Override
	public boolean isFileReader() {
		if (!isGraphComp())
			return false;
		return GraphComp.FRE.equals(getGraphComp());
	}

	@Override
	public boolean isCommandExecute() {
		if (!isGraphComp())
			return false;
		return GraphComp.RUN.equals(getGraphComp());
	}

	@Override
	public boolean isGraph() {
		return GraphComp.GRA.equals(getGraphComp());
	}

	@Override
	public boolean isGraphComp() {
		return getGraphComp() != null;
	}

	@Override
	public boolean isGraphicImage() {
		if (!isGraphComp())
			return getTelbetixObject().isImage();
		return GraphComp.IMG.equals(getGraphComp());
	}

	@Override
	public boolean isHidden() {
		return getColumn().isHidden();
	}

	@Override
	public boolean isKeyboard() {
		return GraphComp.KEY.equals(getGraphComp());
	}

	public boolean isMandatory() {
		return "".equals(getColumn().getObb());
	}

	/**
	 * Example: type J1/STR gives a limit of 100, so a lun of "120" makes a memo while "80" does
	 * not. A blank or non-numeric lun never makes a memo.
	 */
	@Override
	public boolean isMemo() {
		if (!isGraphComp()) {
			Integer lengthLimit = memoLengthLimit(getTelbetixObject());
			String lun = getLun();
			if (lengthLimit != null && StringUtils.isNotBlank(lun) && StringUtils.isNumeric(lun)) {
				return Integer.parseInt(lun) > lengthLimit;
			}

			return false;
		}
		return GraphComp.MEM.equals(getGraphComp());
	}

	/**
	 * The old value is wrapped in an object with the current object's class so the two can be
	 * compared with equals. The plain string comparison at the end is reached only for numeric
	 * fields whose old value is "" or "0" and whose current value is non-null. Example: old ""
	 * against current "0" counts as modified.
	 */
	@Override
	public boolean isModified() {
		TelbetixObject oldTelbetixObject = new TelbetixObject();
		oldTelbetixObject.setTelbetixClass(getTelbetixObject().getTelbetixClass());
		oldTelbetixObject.setCodice(getOldValue());

		if (getGraphComp() != GraphComp.INR && (null != getGraphComp() || !getTelbetixObject().isNumber())
				|| getOldValue() == null || !(getOldValue().isEmpty() || getOldValue().trim().equals("0"))
				|| getValue() == null) {
			// When the old code has no slashes, the slashes are removed from the current date code
			// in place so both have the same shape. Change listeners are switched off during this
			// and then restored.
			if (isDate() && getOldValue() != null && !getOldValue().contains("/")) {
				boolean disableChangeListener = getTelbetixObject().isDisableChangeListener();
				getTelbetixObject().setDisableChangeListener(true);
				getTelbetixObject().setCodice(getTelbetixObject().getCodice().replaceAll("/", ""));
				getTelbetixObject().setDisableChangeListener(disableChangeListener);
			}
			return !getTelbetixObject().equals(oldTelbetixObject);

		}

		return !getOldValue().equals(getValue());
	}

	@Override
	public boolean isMultiComplete() {
		return GraphComp.AML.equals(getGraphComp());
	}

	@Override
	public boolean isObjectRange() {
		return GraphComp.ORN.equals(getGraphComp());
	}

	@Override
	public boolean isMultiValues() {
		return getColumn().isMultiValues();
	}

	@Override
	public boolean isNumber() {
		if (!isGraphComp())
			return getTelbetixObject().isNumber();
		return GraphComp.INR.equals(getGraphComp());
	}

	public boolean isObject() {
		return getTelbetixObject().isObject();
	}

	@Override
	public boolean isOggettoGenerico() {
		return FieldHelper.isOggettoGenerico(this);
	}

	@Override
	public boolean isPassword() {
		if (!isGraphComp())
			return getTelbetixObject().isPassword();
		return GraphComp.PWD.equals(getGraphComp());
	}

	@Override
	public boolean isPickList() {
		return GraphComp.PCK.equals(getGraphComp());
	}

	@Override
	public boolean isPlaceHolder() {
		return getColumn().isPColumn();
	}

	public boolean isPositiveNumber() {
		return getTelbetixObject().isPositiveNumber();
	}

	/**
	 * Because && binds before ||, type V2 with parameter RADIO makes a radio field regardless of
	 * IO. Without that pair, IO "R" is needed and no more specific kind may match.
	 */
	@Override
	public boolean isRadio() {
		String tp = getTelbetixObject().getTipo().trim();
		String pa = getTelbetixObject().getParametro().trim();

		if (!isGraphComp()) {
			return getIO().equals("R") && !isNumber() && !isDate() && !isTime() && !isOggettoGenerico() && !isFile()
					&& !isText() && !isPassword() || "V2RADIO".equals(tp + pa);
		}

		return GraphComp.RAD.equals(getGraphComp());
	}

	@Override
	public boolean isRange() {
		if (!isGraphComp()) {

			return false;
		}

		return GraphComp.RNG.equals(getGraphComp());
	}

	@Override
	public boolean isRating() {
		return GraphComp.RTG.equals(getGraphComp());
	}

	/**
	 * Without a graphic component, JL objects are never searches. The field must be an enabled,
	 * searchable object that matches no other input kind.
	 */
	@Override
	public boolean isSearch() {
		if (!isGraphComp()) {
			return !isJLTelbetixObject()
					&& (!isRadio() && isObject() && isSearchable() && !isCheckbox() && !isCombo() && !isDate()
							&& !isTime() && !isNumber() && !isDisabled() && !isOggettoGenerico() && !isAutocomplete()
							&& !isColor() && !isFile() && !isPassword() && !isDec() && !isConfiguration());
		}

		return GraphComp.SRC.equals(getGraphComp());
	}

	public boolean isSearchable() {
		if (isObject()) {
			return TelbetixObjectUtil.isSearchable(getTelbetixObject());
		}
		return false;
	}

	@Override
	public boolean isSelectBooleanButton() {
		return isGraphComp() && GraphComp.BLB.equals(getGraphComp());
	}

	@Override
	public boolean isSelectManyButton() {
		return GraphComp.BTM.equals(getGraphComp());
	}

	@Override
	public boolean isSelectManyCheckbox() {
		return GraphComp.CHL.equals(getGraphComp());
	}

	@Override
	public boolean isSelectManyConfig() {
		// Without a graphic component, only a JL object whose inner type is J5 is a multi-select
		// configuration.
		if (!isGraphComp())
			return isJLTelbetixObject() && "J5".equalsIgnoreCase(getTelbetixObjectFromJL().getTipo());
		return GraphComp.CFM.equals(getGraphComp());
	}

	@Override
	public boolean isSelectManyMenu() {
		return GraphComp.LST.equals(getGraphComp());
	}

	@Override
	public boolean isSelectOneButton() {
		return GraphComp.BTO.equals(getGraphComp());
	}

	@Override
	public boolean isSignature() {
		return GraphComp.SIG.equals(getGraphComp());
	}

	@Override
	public boolean isSlider() {
		if (!isGraphComp())
			return false;

		return GraphComp.SLD.equals(getGraphComp());
	}

	@Override
	public boolean isSortInput() {
		if (isGraphComp())
			return GraphComp.ASD.equals(getGraphComp());

		// Unlike isCheckbox, type and parameter are compared untrimmed.
		String t = getTelbetixObject().getTipo();
		String p = getTelbetixObject().getParametro();

		return "V2".equals(t) && "A/D".equals(p);
	}

	@Override
	public boolean isSpinner() {
		if (!isGraphComp())
			return false;
		return GraphComp.SPN.equals(getGraphComp());
	}

	@Override
	public boolean isSwitch() {
		return isGraphComp() && GraphComp.SWT.equals(getGraphComp());
	}

	@Override
	public boolean isTable() {
		return isGraphComp() && GraphComp.TBL.equals(getGraphComp());
	}

	@Override
	public boolean isProgressBar() {
		if (isGraphComp())
			return GraphComp.PGB.equals(getGraphComp());
		return getTelbetixObject().isProgressBar();
	}

	/**
	 * Checked without regard to the graphic component, so a J1 field with TXT or STR counts as
	 * text even when a component is set.
	 */
	@Override
	public boolean isText() {
		String tp = getTelbetixObject().getTipo().trim();
		String pa = getTelbetixObject().getParametro().trim();

		return "J1".equals(tp) && (pa.equals("TXT") || pa.equals("STR"));
	}

	/**
	 * A disabled field is a text field when no other kind matches. An enabled field must also not
	 * be a search, and must be a generic object, a text, or not searchable. A disabled searchable
	 * object therefore still renders as a text field.
	 */
	@Override
	public boolean isTextField() {
		if (!isGraphComp()) {
			if (isDisabled()) {
				return !isDate() && !isCheckbox() && !isHidden() && !isCombo() && !isRadio() && !isTime() && !isNumber()
						&& !isAutocomplete() && !isMemo() && !isColor() && !isFile() && !isDec() && !isPassword()
						&& !isConfiguration() && !isProgressBar();
			} else {
				return !isDate() && !isCheckbox() && !isHidden() && !isCombo() && !isRadio() && !isTime() && !isNumber()
						&& !isProgressBar() && !isAutocomplete() && !isMemo() && !isColor() && !isFile() && !isDec()
						&& !isPassword() && !isConfiguration() && !isSearch()
						&& (isOggettoGenerico() || isText() || !isSearchable());
			}
		}
		return GraphComp.ITX.equals(getGraphComp());
	}

	@Override
	public boolean isTime() {
		if (!isGraphComp())
			return getTelbetixObject().isTime();
		return GraphComp.TIM.equals(getGraphComp());
	}

	@Override
	public boolean isTimePicker() {
		return GraphComp.TPK.equals(getGraphComp());
	}

	@Override
	public boolean isChips() {
		return GraphComp.CHI.equals(getGraphComp());
	}

	public void setConfigform(TelbetixForm configform) {
		this.configform = configform;
	}

	@Override
	public void setExtension(String extension) {
		getColumn().setExtension(extension);
	}

	/**
	 * Writes "1" or "", the codes that getFieldAsBoolean reads back.
	 */
	@Override
	public void setFieldAsBoolean(boolean value) {
		if (value) {
			setValue("1");
		} else {
			setValue("");
		}
	}

	@Override
	public void setFieldAsDate(Date date) {
		FieldHelper.setFieldAsDate(this, date);
	}

	/**
	 * A null value reaches setValue as null, which stores an empty code.
	 */
	public void setFieldAsInt(Integer value) {
		setValue((value == null) ? null : String.valueOf(value));
		fieldAsInt = value;
	}

	/**
	 * Writes the number straight into the object. Unlike setValue, it skips the uppercase format
	 * and leaves the cached object list in place.
	 */
	public void setFieldAsNumber(BigDecimal bd) {
		getTelbetixObject().setCodiceFromNumber(bd);
	}

	public void setFieldAsTime(Date date) {
		FieldHelper.setFieldAsTime(this, date);
	}

	@Override
	public void setGraphComp(GraphComp graphComp) {
		getColumn().setGraphComp(graphComp);
	}

	@Override
	public void setGroup(String group) {
		getColumn().setETxt(group);
	}

	@Override
	public void setTip(String tip) {
		getColumn().setTip(tip);
	}

	@Override
	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public void setIO(String io) {
		getColumn().setIO(io);
	}

	@Override
	public void setLength(String length) {
		getColumn().setLun(length);
	}

	@Override
	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	@Override
	public void setPfk(String pfk) {
		getColumn().setPfk(pfk);
	}

	/**
	 * A null object is ignored and the current value is kept.
	 */
	@Override
	public void setTelbetixObject(TelbetixObject o) {
		if (o != null)
			FieldHelper.setTelbetixObject(this, o);
	}

	/**
	 * Builds one object with the current type and parameter whose code joins every code with the
	 * JL separator. If the "<component>Dup" extension is Yes, duplicates are kept. Otherwise
	 * duplicates are removed in first-seen order by equals, and the cached list is replaced with
	 * the reduced list. Example: codes A, B, A joined with ";" give "A;B" without Dup and "A;B;A"
	 * with it. A null list stores an object with an empty code.
	 */
	@Override
	public void setTelbetixObjectList(List<TelbetixObject> objects) {
		telbetixObjectList = objects;
		TelbetixObject telbetixObjectMulticode = new TelbetixObject(getTelbetixObject().getTipo(), getTelbetixObject().getParametro(),
				"");
		if (null != objects) {
			boolean multipleValues = false;
			if (isGraphComp()) {
				String attrName = getGraphComp().getXmlAttributeValue() + "Dup";
				multipleValues = "Yes".equalsIgnoreCase(getExtAttributeByName(attrName));
			}
			String codes;
			if (multipleValues) {
				codes = objects.stream().map(TelbetixObject::getCodice).collect(Collectors.joining(getJLSeparator()));
			} else {
				telbetixObjectList = telbetixObjectList.stream().distinct().collect(Collectors.toList());
				codes = telbetixObjectList.stream().map(TelbetixObject::getCodice)
						.collect(Collectors.joining(getJLSeparator()));
			}
			telbetixObjectMulticode.setCodice(codes);
			setTelbetixObject(telbetixObjectMulticode);
		} else {
			setTelbetixObject(telbetixObjectMulticode);
		}
	}

	@Override
	public void setTfk(String tfk) {
		getColumn().setTfk(tfk);
	}

	@Override
	public void setUploadedFile(Object uploadedFile) {
		this.uploadedFile = uploadedFile;
	}

	/**
	 * With format "UC" the value is uppercased first. For dates every "/" is removed before
	 * storing, and null is stored as "". The object-list cache is reset, but the Spotlight item
	 * cached by getFieldAsSplItem is not.
	 */
	@Override
	public void setValue(String value) {
		if (null != value && null != getFmt() && getFmt().equalsIgnoreCase("UC")) {
			value = value.toUpperCase();
		}

		if (getTelbetixObject().isDate()) {
			getTelbetixObject().setCodice(null != value ? value.replaceAll("\\/", "") : "");
		} else {
			getTelbetixObject().setCodice(null != value ? value : "");
		}

		telbetixObjectList = null;
	}

	/**
	 * Calls many column-based getters, so it needs the column to exist.
	 */
	@Override
	public String toString() {
		return getClass().getSimpleName() + "{name=" + getName() + ", comboFun=" + combofun + ",  comboValues="
				+ getComboValues() + ", message=" + getMessage() + ", text=" + getTesto() + ", ogg="
				+ getCanonicalForm() + ", io=" + getIO() + ", useAs=" + getUseAs() + ", obb=" + getObb() + ", ctl="
				+ getCtl() + ", value=" + getValue() + ", autoEnter=" + autoEnter + ", length=" + getLength() + ", size="
				+ getSize() + ", graphComp=" + getGraphComp() + ", Ext=" + getExtension() + ", nonEsi=" + getNonEsi()
				+ ", fmt=" + getFmt() + ", TfK=" + getTfk() + ", PfK=" + getPfk() + ", SfK=" + getSfk() + '}';
	}

	@Override
	public String getTelbetixObjectJLTipo() {
		return getTelbetixObject().getTelbetixObjectJLTipo();
	}

	@Override
	public String getTelbetixObjectJLParametro() {
		return getTelbetixObject().getTelbetixObjectJLParametro();
	}

	@Override
	public boolean isJLTelbetixObject() {
		return getTelbetixObject().isJLTelbetixObject();
	}

	@Override
	public TelbetixObject getTelbetixObjectFromJL() {
		return FieldHelper.getTelbetixObjectFromJL(this);
	}

	@Override
	public String getTelbetixObjectJRTipo() {
		return getTelbetixObject().getTelbetixObjectJRTipo();
	}

	@Override
	public String getTelbetixObjectJRParametro() {
		return getTelbetixObject().getTelbetixObjectJRParametro();
	}

	@Override
	public boolean isJRTelbetixObject() {
		return getTelbetixObject().isJRTelbetixObject();
	}

	@Override
	public TelbetixObject getTelbetixObjectFromJR() {
		return FieldHelper.getTelbetixObjectFromJR(this);
	}

	/**
	 * The encoded context key plus name is joined to the form's index key with "_". The result is
	 * cached on the first call, so the input data context must already be set by then, and later
	 * changes to it are not reflected.
	 */
	@Override
	public String getSecureID() {
		if (secureID == null)
			secureID = TelbetixID.encodeId(getInputDataContext().getKey() + getName()) + "_" + form.getIndexKey();
		return secureID;
	}

	@Override
	public InputDataContext getInputDataContext() {
		return inputDataContext;
	}

	@Override
	public void setInputDataContext(InputDataContext inputDataContext) {
		this.inputDataContext = inputDataContext;
	}

	/**
	 * Builds a new snapshot of every field name and its current value in the form on each call.
	 */
	@Override
	public RowVariableContext getFormVariables() {
		RowVariableContext rc = new RowVariableContext();
		form.getInputFieldList().forEach(f -> rc.put(f.getName(), f.getValue()));
		return rc;
	}

	public TelbetixForm getForm() {
		return form;
	}

	/**
	 * A non-blank value yields its first split part. A blank value, or a split with no parts,
	 * falls back to FieldHelper's default.
	 */
	@Override
	public String getRangeMin() {
		String value = getValue();
		if (value != null && !value.trim().isEmpty()) {
			String[] split = FieldHelper.getSplitValue(this);
			if (split.length > 0)
				return split[0];
		}
		return FieldHelper.getRangeDefaultValue(this);
	}

	@Override
	public String getRangeMax() {
		return FieldHelper.getRangeMax(this);
	}

	@Override
	public void setRangeMin(String rangeMin) {
		FieldHelper.setRangeMinValue(this, rangeMin);
	}

	@Override
	public void setRangeMax(String rangeMax) {
		FieldHelper.setRangeMaxValue(this, rangeMax);
	}

	/**
	 * Created empty on first access, so callers never see null unless setUploadedFiles stores
	 * null.
	 */
	@Override
	public List<UploadedFile> getUploadedFiles() {
		if (uploadedFiles == null)
			uploadedFiles = new ArrayList<>();
		return uploadedFiles;
	}

	@Override
	public void setUploadedFiles(List<UploadedFile> uploadedFiles) {
		this.uploadedFiles = uploadedFiles;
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
	public void setSfk(String sfk) {
		getColumn().setSfk(sfk);

	}

	@Override
	public String getSfk() {
		return getColumn().getSfk();
	}

	/**
	 * Uses asNumber rather than asNumberOrNullIfEmptyCode, so an empty code is handled by
	 * asNumber, unlike getFieldAsNumber.
	 */
	public BigDecimal getFieldAsSpinner() {
		return getTelbetixObject().asNumber();
	}

	public void setFieldAsSpinner(BigDecimal value) {
		getTelbetixObject().setCodiceFromNumber(value);
	}

	@Override
	public boolean isInError() {
		return (getMessage() != null) && (getMessage().isError() || getMessage().isClientError());
	}

	@Override
	public String getJLSeparator() {
		return FieldHelper.getJLSeparator(this);
	}

	@Override
	public String getEscapedValue() {
		return StringReplacer.getEscapedString(getValue());
	}

	@Override
	public boolean isTree() {
		return GraphComp.TRE.equals(getGraphComp());
	}

	/**
	 * Built from the value on the first call and cached. Later value changes do not refresh it
	 * unless setFieldAsSplItem is called.
	 */
	@Override
	public SpotlightItem getFieldAsSplItem() {
		if (splItem == null) {
			splItem = new SpotlightItem(getValue());
		}
		return splItem;
	}

	/**
	 * The item's inf becomes the value; a null item or a null inf clears the value.
	 */
	@Override
	public void setFieldAsSplItem(SpotlightItem item) {
		splItem = item;
		if (item != null && item.getInf() != null) {
			setValue(item.getInf());
		} else {
			setValue("");
		}
	}

	/**
	 * The stored value is converted from RGB form to hex for display, and setFieldAsColor converts
	 * back before storing.
	 */
	@Override
	public String getFieldAsColor() {
		return FieldHelper.fromRgbToHex(getValue());
	}

	@Override
	public void setFieldAsColor(String color) {
		setValue(FieldHelper.fromHexToRgb(color));
	}

	@Override
	public boolean isKnob() {
		return GraphComp.KNB.equals(getGraphComp());
	}

	@Override
	public boolean isGauge() {
		return GraphComp.GAU.equals(getGraphComp());
	}

	/**
	 * Tests BTO, the same component as isSelectOneButton.
	 */
	@Override
	public boolean isOneButton() {
		return GraphComp.BTO.equals(getGraphComp());
	}

	public Date getDrnFrom() {
		return FieldHelper.getDrnFrom(this);
	}

	public void setDrnFrom(Date date) {
		FieldHelper.setDrnFrom(this, date);
	}

	public Date getDrnTo() {
		return FieldHelper.getDrnTo(this);
	}

	public void setDrnTo(Date date) {
		FieldHelper.setDrnTo(this, date);

	}

	public TelbetixObject getOrnFrom() {
		return FieldHelper.getOrnFrom(this);
	}

	public void setOrnFrom(TelbetixObject value) {
		FieldHelper.setOrnFrom(this, value);
	}

	public TelbetixObject getOrnTo() {
		return FieldHelper.getOrnTo(this);
	}

	public void setOrnTo(TelbetixObject value) {
		FieldHelper.setOrnTo(this, value);
	}

	/**
	 * Created empty on first access and kept for the life of the field.
	 */
	public HashMap<String, Object> getUsefulMap() {
		if (usefulMap == null)
			usefulMap = new HashMap<>();
		return usefulMap;
	}

	@Override
	public boolean isCodVer() {
		return getTelbetixObject() != null && getTelbetixObject().isCodVer();
	}

	/**
	 * A tooltip set on the field wins; otherwise the column's flag is used, and a missing column
	 * gives false.
	 */
	@Override
	public boolean getTooltip() {
		if (super.getTooltip())
			return true;
		if (getColumn() != null)
			return getColumn().getTooltip();
		return false;
	}

	@Override
	public boolean isPOTelbetixObject() {
		return getTelbetixObject().isPOTelbetixObject();
	}

	@Override
	public boolean isGeoPosition() {
		return GraphComp.POS.equals(getGraphComp());
	}

}
