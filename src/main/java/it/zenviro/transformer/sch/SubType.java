package it.zenviro.transformer.sch;

import it.zenviro.setup.SetupKey;

/**
 * Each constant links an XML tag name, a SetupKey and a FUN component name. These usually match,
 * but some differ: EXD reads "SCH", MAT maps to EXB, and CHA maps to EXA.
 */
public enum SubType {
	FLT("FLT", SetupKey.FLT, "FLT"), 	//field title tag
	/**
	 * Its XML tag is "SCH", so fromXmlTagName("EXD") finds no match and returns null.
	 */
	EXD("SCH", SetupKey.EXD, "EXD"), 	//field description tag
	TRE("TRE", SetupKey.TRE, "TRE"), 	//field tree-branch tag
	ACC("ACC", SetupKey.ACC, "ACC"), 	//field accordion tag
	/**
	 * The constant name differs from its tag and key; lookups by the text "EXB" find this
	 * constant, while "MAT" matches nothing.
	 */
	MAT("EXB", SetupKey.EXB, "EXB"), 	//matrix tag
	PGB("PGB", SetupKey.PGB, "PGB"), 	//page break tag
	BTN("BTN", SetupKey.BTN, "BTN"), 	//button tag
	LAB("LAB", SetupKey.LAB, "LAB"), 	//field label tag
	/**
	 * Lookups by tag must use "EXA"; the name CHA is not itself a tag.
	 */
	CHA("EXA", SetupKey.EXA, "EXA"), 	//area tag
	IMG("IMG", SetupKey.IMG, "IMG"), 	//image tag
	IML("IML", SetupKey.IML, "IML"),
	GEO("GEO", SetupKey.GEO, "GEO"), 	//geomap tag
	DYN("DYN", SetupKey.DYN, "DYN"), 	//field dynamic html tag (cfr. Portale funzionale)
	INP("INP", SetupKey.INP, "INP"), 	//input tag
	HTM("HTM", SetupKey.HTM, "HTM"), 	//telbetix input tag
	UNK("UNK", SetupKey.UNK, "UNK"), 	//unknown tag
	WUP("WUP", SetupKey.WUP, "WUP"), 	//web-uploader tag
	FBK("FBK", SetupKey.FBK, "FBK"),	//field bracket tag
	ACT("ACT", SetupKey.ACT, "ACT"),	//field activity tag
	INT("INT", SetupKey.INT, "INT"),	//field interval tag
	CAL("CAL", SetupKey.CAL, "CAL"),	//calendar tag
	SPL("SPL", SetupKey.SPL, "SPL"),	//split-screen tag
	BOX("BOX", SetupKey.BOX, "BOX"),	//field geometric divider tag
	GAU("GAU", SetupKey.GAU, "GAU"),	//gauge tag
	SEM("SEM", SetupKey.SEM, "SEM"),	//field semaphore tag
	G53("G53", SetupKey.G53, "G53"),	//geomap external tag
	IMD("IMD", SetupKey.IMD, "IMD"),	//image dir tag
	OPN("OPN", SetupKey.OPN, "OPN"),	//new window tag
	EXC("EXC", SetupKey.EXC, "EXC"),	//edit cell tag
	REP("REP", SetupKey.REP, "REP"),	//report tag
	EXU("EXU", SetupKey.EXU, "EXU"),	//telbetix html tag
	PAY("PAY", SetupKey.PAY, "PAY"), 	//pay tag
	EMU("EMU", SetupKey.EMU, "EMU"),	//telbetix file output tag
	FLU("FLU", SetupKey.FLU, "FLU"), 	//telbetix html input tag
	EDT("EDT", SetupKey.EDT, "EDT"),	//html formatted form tag
	TED("TED", SetupKey.TED, "TED"),	//TinyMCE Editor
	SVF("SVF", SetupKey.SVF, "SVF"),	//step by step chart tag
	TML("TML", SetupKey.TML, "TML"), 	//time line chart tag
	FLD("FLD", SetupKey.FLD, "FLD"), 	//fragmented directory tag	
	OUT("OUT", SetupKey.OUT, "OUT"), 	//downloable tag
	GNT("GNT", SetupKey.GNT, "GNT"), 	//gantt chart tag
	MIN("MIN", SetupKey.MIN, "MIN"), 	//minigauge tag
	TCL("TCL", SetupKey.TCL, "TCL"), 	//time card tag
	SHE("SHE", SetupKey.SHE, "SHE"), 	//sheet tag	
	IFL("IFL", SetupKey.IFL, "IFL"), 	//fun link tag
	OGN("OGN", SetupKey.OGN, "OGN"), 	//org chart tag	
	HTR("HTR", SetupKey.HTR, "HTR"), 	//html row tag
	PDF("PDF", SetupKey.PDF, "PDF"), 	//pdf tag
	CDE("CDE", SetupKey.CDE, "CDE"), 	//cdexul tag
	TMP("TMP", SetupKey.TMP, "TMP"), 	//template tag
	CAM("CAM", SetupKey.CAM, "CAM"), 	//camera tag
	JSO("JSO", SetupKey.JSO, "JSO"),    //Chart.js  tag
	ATM("ATM", SetupKey.ATM, "ATM"),    //Automatic Tables Management (ATM)
	KNO("KNO", SetupKey.KNO, "KNO"),    //Paginated KNObs
	LIN("LIN", SetupKey.LIN, "LIN"),    //Manual print selection LINes
	PAT("PAT", SetupKey.PAT, "PAT"),    //Class/method PATterns
	MSS("MSS", SetupKey.MSS, "MSS"),    //MessageSS dialog box
	CND("CND", SetupKey.CND, "CND"),	//CoNDition
	EML("EML", SetupKey.EML, "EML"),    //EMaiL diaglog box
	RDS("RDS", SetupKey.RDS, "RDS"),    //Radio Show
	DSH("DSH", SetupKey.DSH, "DSH"),    //pivot DaSH table
	FIS("FIS", SetupKey.FIS, "FIS"),    //FuSion DaSH table
	PLN("PLN", SetupKey.PLN, "PLN");    //Personal Lookup NavigatioN

	private final SetupKey setupKey;
	private final String xmlTagName;
	private final String funComponentName;
	
	SubType(String xmlTagName, SetupKey setupKey, String funComponentName) {
		this.xmlTagName = xmlTagName;
		this.setupKey = setupKey;
		this.funComponentName = funComponentName;
	}

	public SetupKey getSetupKey() {
		return setupKey;
	}

	public String getXmlTagName() {
		return xmlTagName;
	}
	
	public String getFunComponentName() {
		return funComponentName;
	}

	/**
	 * Matches ignoring case, so "flt" finds FLT. It returns the first constant in declaration
	 * order, so tag names must stay unique. A null or unknown text gives null, which callers must
	 * handle.
	 */
	public static SubType fromXmlTagName(String text) {
		for (SubType b : SubType.values()) {
			if (b.getXmlTagName().equalsIgnoreCase(text)) {
				return b;
			}
		}
		return null;
	}	
	
}
