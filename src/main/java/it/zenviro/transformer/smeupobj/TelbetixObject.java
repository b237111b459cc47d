package it.zenviro.transformer.smeupobj;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * An object: its class (tipo and parametro), its code and its text. Two objects are equal when their
 * class and code are.
 *
 * The classes with a meaning of their own: NR a number (parametro POS: not negative), D8 a date coded
 * ddMMyyyy, T6 a time coded HHmmss, J1 a text (STR, TXT; PATHFILE a file, PATHDIR a folder, PWD a
 * password), J4 a graphic element (BTN a button, IMG an image, COL a colour as "r,g,b", PGB a progress
 * bar), J5 or CF a configuration, JL a list and JR a range whose element class is in the parametro, V*
 * a code checked against fixed values (V2 SI/NO a checkbox, V2 RADIO a radio, V2 A/D a sort order), PO
 * an object of the PO kind, OG a generic object (see FieldHelper.isOggettoGenerico). "" is no class and
 * "**" any class: neither can be decoded. Every other class is a business object.
 */
public class TelbetixObject implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String DATE_FORMAT = "ddMMyyyy";

	/**
	 * No class, and empty code and text, by default. Equality relies on codice never being null,
	 * which setCodice enforces.
	 */
	private TelbetixClass telbetixClass = new TelbetixClass("", "");
	private String codice = "";
	private String testo = "";
	/**
	 * A '.' decimal separator by default; a null grouping separator means nothing is stripped.
	 */
	private char decimalSeparator = '.';
	private Character groupingSeparator;
	private boolean disableChangeListener;

	public TelbetixObject() {
	}

	/**
	 * @param canonicalForm tipo;parametro;codice, where the codice may itself hold ';'
	 */
	public TelbetixObject(String canonicalForm) {
		// The limit of 3 keeps every ';' after the second in the codice, so "J1;STR;a;b" is class
		// J1 STR with code "a;b". A text with no ';' is a tipo alone, and a null text throws
		// NullPointerException.
		String[] parts = canonicalForm.split(";", 3);
		// The first part is taken whole as the tipo and is not split in two as by
		// TelbetixClass(String).
		telbetixClass = new TelbetixClass(parts[0], parts.length > 1 ? parts[1] : "");
		setCodice(parts.length > 2 ? parts[2] : "");
	}

	public TelbetixObject(String tipo, String parametro, String codice) {
		telbetixClass = new TelbetixClass(tipo, parametro);
		setCodice(codice);
	}

	public TelbetixClass getTelbetixClass() {
		return telbetixClass;
	}

	public void setTelbetixClass(TelbetixClass telbetixClass) {
		this.telbetixClass = telbetixClass;
	}

	public String getTipo() {
		return telbetixClass.getTipo();
	}

	public String getParametro() {
		return telbetixClass.getParametro();
	}

	public String getCodice() {
		return codice;
	}

	/**
	 * A null code is stored as "".
	 */
	public void setCodice(String codice) {
		this.codice = codice == null ? "" : codice;
	}

	public String getTesto() {
		return testo;
	}

	public void setTesto(String testo) {
		// Unlike the code, a null text is stored as null.
		this.testo = testo;
	}

	public String getCanonicalForm() {
		// The text is left out, and codice is never null, so the form always has three parts.
		return getTipo() + ";" + getParametro() + ";" + codice;
	}

	public void setDecimalSeparator(char decimalSeparator) {
		this.decimalSeparator = decimalSeparator;
	}

	public void setGroupingSeparator(char groupingSeparator) {
		this.groupingSeparator = groupingSeparator;
	}

	public boolean isDisableChangeListener() {
		return disableChangeListener;
	}

	public void setDisableChangeListener(boolean disableChangeListener) {
		this.disableChangeListener = disableChangeListener;
	}

	/**
	 * The code read as a number with this object's separators; an empty code is zero.
	 */
	public BigDecimal asNumber() {
		String s = codice.trim();
		if (s.isEmpty()) {
			return BigDecimal.ZERO;
		}
		// Grouping separators are removed before the decimal one is turned into '.', so with ','
		// decimal and '.' grouping, "1.234,5" becomes "1234,5" and then 1234.5.
		if (groupingSeparator != null) {
			s = s.replace(groupingSeparator.toString(), "");
		}
		// Text that still isn't a number throws NumberFormatException.
		return new BigDecimal(s.replace(decimalSeparator, '.'));
	}

	public BigDecimal asNumberOrNullIfEmptyCode() {
		return codice.trim().isEmpty() ? null : asNumber();
	}

	/**
	 * Writes the number as the code, with this object's decimal separator; null writes "".
	 */
	public void setCodiceFromNumber(BigDecimal number) {
		// toPlainString never uses an exponent, so 1E+3 is written "1000". With ',' as the decimal
		// separator, 12.5 is written "12,5"; no grouping separator is added.
		setCodice(number == null ? "" : number.toPlainString().replace('.', decimalSeparator));
	}

	/**
	 * The code read as a ddMMyyyy date, slashes aside; null when it is empty or no date.
	 */
	public Date asDate() {
		// SimpleDateFormat keeps state while parsing, so a new one is made on each call instead of
		// shared.
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
		// Strict parsing rejects a day 32 instead of rolling it into the next month.
		format.setLenient(false);
		try {
			// Slashes are removed, so dd/MM/yyyy parses too. parse ignores any characters after a
			// full date.
			return codice.trim().isEmpty() ? null : format.parse(codice.replace("/", ""));
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * What a button runs: its code.
	 */
	public String getExec() {
		// Null for anything but a J4 BTN.
		return isButton() ? codice : null;
	}

	public boolean isNumber() {
		return "NR".equals(getTipo());
	}

	public boolean isPositiveNumber() {
		return isNumber() && "POS".equals(getParametro());
	}

	public boolean isDate() {
		return "D8".equals(getTipo());
	}

	public boolean isTime() {
		return "T6".equals(getTipo());
	}

	private boolean is(String tipo, String parametro) {
		return tipo.equals(getTipo()) && parametro.equals(getParametro());
	}

	public boolean isFile() {
		return is("J1", "PATHFILE");
	}

	public boolean isPassword() {
		return is("J1", "PWD");
	}

	public boolean isButton() {
		return is("J4", "BTN");
	}

	public boolean isImage() {
		return is("J4", "IMG");
	}

	public boolean isColor() {
		return is("J4", "COL");
	}

	public boolean isProgressBar() {
		return is("J4", "PGB");
	}

	public boolean isCodVer() {
		// Any tipo beginning with V counts, V2 included.
		return getTipo().startsWith("V");
	}

	public boolean isPOTelbetixObject() {
		return "PO".equals(getTipo());
	}

	public boolean canBeDecoded() {
		// No class, any class, numbers, dates and times have nothing to decode.
		return !getTipo().isEmpty() && !"**".equals(getTipo()) && !isNumber() && !isDate() && !isTime();
	}

	/**
	 * A business object: a class that can be decoded and is none of the J or V value classes.
	 */
	public boolean isObject() {
		return canBeDecoded() && !getTipo().startsWith("J") && !isCodVer();
	}

	public boolean isJLTelbetixObject() {
		return "JL".equals(getTipo());
	}

	public boolean isJRTelbetixObject() {
		return "JR".equals(getTipo());
	}

	public String getTelbetixObjectJLTipo() {
		// The parametro holds the element class as one text, so JL with parametro NRPOS gives tipo
		// NR and parametro POS; null when not a JL.
		return isJLTelbetixObject() ? new TelbetixClass(getParametro()).getTipo() : null;
	}

	public String getTelbetixObjectJLParametro() {
		return isJLTelbetixObject() ? new TelbetixClass(getParametro()).getParametro() : null;
	}

	public String getTelbetixObjectJRTipo() {
		// Same split as for JL; null when not a JR.
		return isJRTelbetixObject() ? new TelbetixClass(getParametro()).getTipo() : null;
	}

	public String getTelbetixObjectJRParametro() {
		return isJRTelbetixObject() ? new TelbetixClass(getParametro()).getParametro() : null;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof TelbetixObject)) {
			return false;
		}
		TelbetixObject other = (TelbetixObject) obj;
		// Text and separators don't count: the same class and code make equal objects whatever
		// their text.
		return Objects.equals(telbetixClass, other.telbetixClass) && codice.equals(other.codice);
	}

	@Override
	public int hashCode() {
		// Built from the same fields as equals, so equal objects share a hash.
		return Objects.hash(telbetixClass, codice);
	}

	@Override
	public String toString() {
		return getCanonicalForm();
	}
}
