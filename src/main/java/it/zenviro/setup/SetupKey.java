package it.zenviro.setup;

/**
 * Keys for the tags a setup can carry; SubType maps each of its constants to one of these keys, so
 * renaming or removing a constant breaks that mapping.
 */
public enum SetupKey {
	FLT, 		//field title tag
	EXD, 		//field description tag
	TRE, 		//field tree-branch tag
	ACC, 		//field accordion tag
	EXB, 		//matrix tag
	PGB, 		//page break tag
	BTN, 		//button tag
	LAB, 		//field label tag
	EXA, 		//area tag
	IMG, 		//image tag
	IML,
	/**
	 * MAP has no SubType constant; geomap tags map to GEO instead.
	 */
	MAP, 		//geomap tag
	GEO, 		//geomap tag
	DYN, 		//field dynamic html tag (cfr. Portale funzionale)
	INP, 		//input tag
	HTM, 		//telbetix input tag
	UNK, 		//unknown tag
	WUP, 		//web-uploader tag
	FBK, 		//field bracket tag
	ACT, 		//field activity tag
	INT, 		//field interval tag
	CAL, 		//calendar tag
	SPL, 		//split-screen tag
	BOX, 		//field geometric divider tag
	GAU, 		//gauge tag
	SEM, 		//field semaphore tag
	G53, 		//geomap external tag
	IMD, 		//image dir tag
	OPN, 		//new window tag
	EXC,		//edit cell tag
	REP,        //report tag
	EXU, 		//telbetix html tag
	PAY , 		//pay tag
	EMU, 		//telbetix file output tag
	SPC, 		//spiral chart tag
	FRM, 		//visual form tag
	FLU, 		//telbetix html input tag
	CFG, 		//config tag
	EDT, 		//html formatted form tag
	TML, 		//time line chart tag
	FLD, 		//fragmented directory tag
	OUT, 		//downloable tag
	GNT, 		//gantt chart tag
	SVF, 		//step by step chart tag
	MIN, 		//minigauge tag
	SHE, 		//sheet tag
	TCL, 		//time card tag
	IFL, 		//fun link tag
	OGN, 		//org chart tag
	HTR, 		//html row tag
	PDF, 		//pdf tag
	CDE, 		//cdexul tag
	TMP, 		//template tag
	CAM, 		//camera tag
	JSO  ,      //Chart.js tag
	XED,        //Extended Editor AdminLTE
	ATM, 		//Automatic Tables Management (ATM)
	KNO, 		//Paginated KNObs
	LIN, 		//Manual print selection LINes
	PAT,        //Class/method PATterns
	MSS,        //MeSSage dialog box
	EML,        //EMaiL diaglog box
	RDS,        //Radio Show
	CND,        //CoNDition
	DSH,        //pivot Dash Table
	FIS,        //FuS doc render
	TED,        //TinyMCE Editor
	/**
	 * ALL groups every XML tag rather than naming a single one; no SubType constant maps to it.
	 */
	ALL,		//all XML tags
	PLN;
}
