package it.zenviro.transformer.smeupobj.input;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * What fields of every kind read and write through their value. A list holds its codes, and a range
 * (from;to) its two ends, separated by the JL separator.
 */
public class FieldHelper {

	private static final String JL_SEPARATOR = ";";
	private static final String TIME_FORMAT = "HHmmss";

	private static String format(Date date, String pattern) {
		// A null date writes "", so clearing a date empties the value.
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	private static String formatDate(Date date) {
		return format(date, TelbetixObject.DATE_FORMAT);
	}

	private static Date toDate(String code) {
		// Null when the code is empty or not a ddMMyyyy date.
		return new TelbetixObject("D8", "", code).asDate();
	}

	/**
	 * An object of the field's element class: a list's or range's element class, else the field's own.
	 */
	private static TelbetixObject element(InputField f, String code) {
		// A list's element class comes first, then a range's, then the field's own class.
		if (f.isJLTelbetixObject()) {
			return new TelbetixObject(f.getTelbetixObjectJLTipo(), f.getTelbetixObjectJLParametro(), code);
		}
		if (f.isJRTelbetixObject()) {
			return new TelbetixObject(f.getTelbetixObjectJRTipo(), f.getTelbetixObjectJRParametro(), code);
		}
		return new TelbetixObject(f.getTelbetixObject().getTipo(), f.getTelbetixObject().getParametro(), code);
	}

	public static String getJLSeparator(InputField f) {
		// The field is ignored: every field uses ";".
		return JL_SEPARATOR;
	}

	public static Date getFieldAsDate(InputField f) {
		// Reads the code of the field's object; the time getter reads getValue() instead.
		return f.getTelbetixObject() == null ? null : f.getTelbetixObject().asDate();
	}

	public static void setFieldAsDate(InputField f, Date date) {
		f.setValue(formatDate(date));
	}

	/**
	 * The value read as an HHmmss time, colons aside; null when it is empty or no time.
	 */
	public static Date getFieldAsTime(InputField f) {
		// Colons are removed, so "12:30:00" parses as "123000".
		String value = f.getValue() == null ? "" : f.getValue().replace(":", "").trim();
		SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
		format.setLenient(false);
		try {
			return value.isEmpty() ? null : format.parse(value);
		} catch (ParseException e) {
			return null;
		}
	}

	public static void setFieldAsTime(InputField f, Date date) {
		f.setValue(format(date, TIME_FORMAT));
	}

	/**
	 * The value's codes as objects of the field's element class; none for an empty value.
	 */
	public static List<TelbetixObject> getTelbetixObjectList(InputField f) {
		String value = f.getValue() == null ? "" : f.getValue();
		// Pattern.quote is needed because split takes a regex. Without a limit, trailing empty
		// codes are dropped: "A;B;" gives two objects, but ";A" still gives an empty first code.
		return value.isEmpty() ? new ArrayList<>()
				: Arrays.stream(value.split(Pattern.quote(getJLSeparator(f)))).map(code -> element(f, code)).collect(Collectors.toList());
	}

	/**
	 * Copies the object's code and text into the field's object.
	 */
	public static void setTelbetixObject(InputField f, TelbetixObject o) {
		// The field's class stays as it was; only the code and text change. A null o throws
		// NullPointerException.
		f.getTelbetixObject().setCodice(o.getCodice());
		f.getTelbetixObject().setTesto(o.getTesto());
	}

	public static TelbetixObject getTelbetixObjectFromJL(InputField f) {
		return new TelbetixObject(f.getTelbetixObjectJLTipo(), f.getTelbetixObjectJLParametro(), f.getValue());
	}

	public static TelbetixObject getTelbetixObjectFromJR(InputField f) {
		return new TelbetixObject(f.getTelbetixObjectJRTipo(), f.getTelbetixObjectJRParametro(), f.getValue());
	}

	public static String[] getSplitValue(InputField f) {
		// The -1 limit keeps trailing empties, so "A;" gives "A" and "", and a range with an empty
		// upper end still has two parts. A null value throws NullPointerException.
		return f.getValue().split(Pattern.quote(getJLSeparator(f)), -1);
	}

	/**
	 * The end a range has while it is not set.
	 */
	public static String getRangeDefaultValue(InputField f) {
		// The field is ignored: an unset end is always "".
		return "";
	}

	public static String getRangeMax(InputField f) {
		String value = f.getValue();
		// A blank value, or one with no separator, has no upper end, so it gets the default.
		if (value != null && !value.trim().isEmpty()) {
			String[] split = getSplitValue(f);
			if (split.length > 1)
				return split[1];
		}
		return getRangeDefaultValue(f);
	}

	public static void setRangeMinValue(InputField f, String min) {
		// Both ends are rewritten: the new lower end joins the upper end that getRangeMax reports,
		// so min "01" with max "09" gives "01;09".
		f.setValue(min + getJLSeparator(f) + f.getRangeMax());
	}

	public static void setRangeMaxValue(InputField f, String max) {
		f.setValue(f.getRangeMin() + getJLSeparator(f) + max);
	}

	public static Date getDrnFrom(InputField f) {
		// Null when the lower end is empty or not a date.
		return toDate(f.getRangeMin());
	}

	public static void setDrnFrom(InputField f, Date date) {
		setRangeMinValue(f, formatDate(date));
	}

	public static Date getDrnTo(InputField f) {
		return toDate(f.getRangeMax());
	}

	public static void setDrnTo(InputField f, Date date) {
		setRangeMaxValue(f, formatDate(date));
	}

	public static TelbetixObject getOrnFrom(InputField f) {
		return element(f, f.getRangeMin());
	}

	public static void setOrnFrom(InputField f, TelbetixObject value) {
		// Only the code is written; the object's text is dropped.
		setRangeMinValue(f, value.getCodice());
	}

	public static TelbetixObject getOrnTo(InputField f) {
		return element(f, f.getRangeMax());
	}

	public static void setOrnTo(InputField f, TelbetixObject value) {
		setRangeMaxValue(f, value.getCodice());
	}

	/**
	 * A colour code "r,g,b" as "#RRGGBB"; a blank code gives "".
	 */
	public static String fromRgbToHex(String rgb) {
		if (rgb == null || rgb.trim().isEmpty()) {
			return "";
		}
		String[] c = rgb.split(",");
		// "255,128,0" gives "#FF8000". Fewer than three parts throws
		// ArrayIndexOutOfBoundsException, and a part that isn't a number throws
		// NumberFormatException.
		return String.format("#%02X%02X%02X", Integer.parseInt(c[0].trim()), Integer.parseInt(c[1].trim()), Integer.parseInt(c[2].trim()));
	}

	/**
	 * A colour "#RRGGBB" as the code "r,g,b"; a blank colour gives "".
	 */
	public static String fromHexToRgb(String hex) {
		if (hex == null || hex.trim().isEmpty()) {
			return "";
		}
		// "#FF8000" reads as 0xFF8000 and gives "255,128,0". The '#' is optional, and text that
		// isn't hex throws NumberFormatException.
		int rgb = Integer.parseInt(hex.trim().replace("#", ""), 16);
		return (rgb >> 16 & 0xFF) + "," + (rgb >> 8 & 0xFF) + "," + (rgb & 0xFF);
	}

	/**
	 * A combo whose values come from a function.
	 */
	public static boolean isDynamicCombo(InputField f) {
		// A combo whose function is blank has fixed values.
		return f.isCombo() && f.getComboFun() != null && !f.getComboFun().trim().isEmpty();
	}

	/**
	 * A field of the generic object class OG, whose value can be any object.
	 */
	public static boolean isOggettoGenerico(InputField f) {
		return f.getTelbetixObject() != null && "OG".equals(f.getTelbetixObject().getTipo());
	}
}
