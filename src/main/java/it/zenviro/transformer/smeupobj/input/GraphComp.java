package it.zenviro.transformer.smeupobj.input;

/**
 * The graphic component a field is shown with, named by the Cmp attribute. The components that pick
 * an object can show its decoded description.
 */
public enum GraphComp {
	ACP(true), 	//autocomplete
	AML(true), 	//multiple autocomplete
	ASD(false), //ascending/descending sort
	BCD(false), //barcode
	BLB(false), //boolean button
	BTM(false), //many buttons
	BTO(false), //one button
	BTN(false), //button
	CAL(false), //calendar
	CFG(false), //configuration
	CFM(false), //many configurations
	CHI(false), //chips
	CHK(false), //checkbox
	CHL(true), 	//checkbox list
	CLP(false), //color picker
	CMB(true), 	//combo
	CND(false), //countdown
	DEC(false), //decoded code
	DRN(false), //date range
	EDT(false), //editor
	FRE(false), //file reader
	FUP(false), //file upload
	GAU(false), //gauge
	GRA(false), //graph
	IMG(false), //image
	INR(false), //number
	ITX(false), //text
	KEY(false), //keyboard
	KNB(false), //knob
	LBL(false), //label
	LST(true), 	//list
	MEM(false), //memo
	ORN(false), //object range
	PCK(true), 	//pick list
	PGB(false), //progress bar
	POS(false), //geographic position
	PWD(false), //password
	RAD(true), 	//radio
	RNG(false), //range
	RTG(false), //rating
	RUN(false), //command execute
	SIG(false), //signature
	SLD(false), //slider
	SPN(false), //spinner
	SRC(true), 	//search
	SWT(false), //switch
	TBL(false), //table
	TIM(false), //time
	TPK(false), //time picker
	TRE(true); 	//tree

	/**
	 * True for the components that pick an object, and so can show its decoded description.
	 */
	private final boolean decodeEnabled;

	GraphComp(boolean decodeEnabled) {
		this.decodeEnabled = decodeEnabled;
	}

	public boolean isDecodeEnabled() {
		return decodeEnabled;
	}

	/**
	 * The Cmp text is the constant's own name, so renaming a constant changes the text the XML
	 * must hold.
	 */
	public String getXmlAttributeValue() {
		return name();
	}

	/**
	 * Matches ignoring case and blanks; a null or unknown text gives null.
	 */
	public static GraphComp fromString(String text) {
		// The text is trimmed and compared ignoring case, so " acp " gives ACP. A null text never
		// matches and falls through to the final null.
		for (GraphComp g : GraphComp.values()) {
			if (text != null && g.getXmlAttributeValue().equalsIgnoreCase(text.trim())) {
				return g;
			}
		}
		return null;
	}
}
