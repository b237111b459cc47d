package it.zenviro.transformer.table;

import it.zenviro.transformer.smeupobj.TelbetixClass;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.smeupobj.input.GraphComp;

import java.io.Serializable;

/**
 * A column of a table, as a Colonna element describes it. Ogg is the class of its cells written as one
 * text (e.g. J1STR), Lun its length with the decimals after a comma (e.g. 7,2), and IO its role: E
 * editable, O output, H hidden, C or D combo, R radio, M the flags of the columns after it, G a group
 * column, P a placeholder.
 */
public class Column implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String code;
	private String text;
	private String ogg;
	private String lun;
	private String io;
	private String extension;
	private GraphComp graphComp;
	private String eTxt;
	private String tip;
	private String pfk;
	private String tfk;
	private String sfk;
	private String obb;
	/**
	 * Key and tooltip are true only for "Yes" in any case; any other value gives false.
	 */
	private boolean key;
	private boolean tooltip;

	public Column(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	/**
	 * The class of the column's cells as "tipo;parametro".
	 */
	public String getCanonicalForm() {
		// getOgg never gives null, so a column without Ogg still builds a class. The result plus
		// ";" is how empty cells of this column are built.
		TelbetixClass c = new TelbetixClass(getOgg());
		return c.getTipo() + ";" + c.getParametro();
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * "" for a column without Ogg: no class.
	 */
	public String getOgg() {
		return ogg == null ? "" : ogg;
	}

	public void setOgg(String ogg) {
		this.ogg = ogg;
	}

	public void setLun(String lun) {
		this.lun = lun;
	}

	/**
	 * The length before the comma of Lun; null with no Lun.
	 */
	public String getIntegerPrecision() {
		// Lun "7,2" gives "7"; Lun "7" gives "7". The limit of 2 puts everything after the first
		// comma into the second part.
		return lun == null ? null : lun.split(",", 2)[0].trim();
	}

	/**
	 * The decimals after the comma of Lun; "" with none.
	 */
	public String getDecimalPrecision() {
		// Lun "7,2" gives "2"; Lun "7" gives "". Without the contains check, a Lun with no comma
		// would split into one part, and index 1 would throw.
		return lun == null || !lun.contains(",") ? "" : lun.split(",", 2)[1].trim();
	}

	/**
	 * Same value as getIntegerPrecision: the length without decimals.
	 */
	public String getLunNum() {
		return getIntegerPrecision();
	}

	public String getIO() {
		return io;
	}

	public void setIO(String io) {
		this.io = io;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public GraphComp getGraphComp() {
		return graphComp;
	}

	public void setGraphComp(GraphComp graphComp) {
		this.graphComp = graphComp;
	}

	public String getETxt() {
		return eTxt;
	}

	public void setETxt(String eTxt) {
		this.eTxt = eTxt;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getPfk() {
		return pfk;
	}

	public void setPfk(String pfk) {
		this.pfk = pfk;
	}

	public String getTfk() {
		return tfk;
	}

	public void setTfk(String tfk) {
		this.tfk = tfk;
	}

	public String getSfk() {
		return sfk;
	}

	public void setSfk(String sfk) {
		this.sfk = sfk;
	}

	public String getObb() {
		return obb;
	}

	public void setObb(String obb) {
		this.obb = obb;
	}

	public boolean isKey() {
		return key;
	}

	public void setKey(boolean key) {
		this.key = key;
	}

	public boolean getTooltip() {
		return tooltip;
	}

	public void setTooltip(boolean tooltip) {
		this.tooltip = tooltip;
	}

	/**
	 * A column of any class ("**"), whose cells each hold a whole object rather than a value to enter.
	 */
	public boolean doesItSeemAnObject() {
		return "**".equals(new TelbetixClass(getOgg()).getTipo());
	}

	public boolean isMultiValues() {
		// Builds an empty object of this column's class only to ask whether that class holds many
		// values.
		return new TelbetixObject(getCanonicalForm() + ";").isJLTelbetixObject();
	}

	/**
	 * IO is matched exactly, here and in the checks below: a lowercase or padded value does not
	 * count.
	 */
	public boolean isHidden() {
		return "H".equals(io);
	}

	public boolean isMColumn() {
		return "M".equals(io);
	}

	public boolean isGColumn() {
		return "G".equals(io);
	}

	public boolean isPColumn() {
		return "P".equals(io);
	}
}
