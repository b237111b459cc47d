/*
 * Holds one HTM result as plain fields behind getters and setters, filled in by XMLToTelbetixHtm
 * while it walks the XML events. Setup, variables, debug data, messages and the popup are stored
 * exactly as given. The FUN, actions and cache accessors store nothing and return null. The link
 * and document flags say how to read the single data string.
 */
package it.zenviro.transformer.htm;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.BasicTelbetixDataStructure;

import java.util.List;

public class TelbetixHtmImpl extends BasicTelbetixDataStructure implements TelbetixHtm {
	private static final long serialVersionUID = 1L;
	private String debugInfo;
	private List<TelbeTixMessage> messages;
	private Setup setup;
	private TelbetixVariables variables;
	private String data;
	/**
	 * True when data holds the URL taken from a Link element.
	 */
	private boolean link;
	/**
	 * True once a Contenuto element has opened; after it closes, data holds the CDATA text
	 * gathered inside it.
	 */
	private boolean document;
	private DebugInfoType debugInfoType;
	private UIPopup uiPopup;
	/**
	 * File name, encoding and mime type start empty rather than null, so callers can test them
	 * without a null check.
	 */
	private String fileName = "";
	private String encoding = "";
	private String mimeType = "";

	@Override
	public TelbetixVariables getVariables() {
		return variables;
	}
	
	@Override
	public void setVariables(TelbetixVariables variables) {
		this.variables = variables;
	}
	
	@Override
	public Setup getSetup() {
		return setup;
	}

	@Override
	public void setSetup(Setup setup) {
		this.setup = setup;
	}

	@Override
	public String getDebugInfo() {
		return debugInfo;
	}
	
	@Override
	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}

	@Override
	public void setMessages(List<TelbeTixMessage> msgs) {
		this.messages = msgs;
	}

	@Override
	public List<TelbeTixMessage> getMessages() {
		return this.messages;
	}

	@Override
	public void setData(String data) {
		this.data = data;
	}

	@Override
	public String getData() {
		return this.data;
	}

	@Override
	public boolean isLink() {
		return this.link;
	}

	@Override
	public void setLink(boolean link) {
		this.link = link;
	}

	@Override
	public boolean isDocument() {
		return this.document;
	}

	@Override
	public void setDocument(boolean document) {
		this.document = document;
	}

	@Override
	public UIPopup getUIPopup() {
		return this.uiPopup;
	}

	@Override
	public void setUIPopup(UIPopup popup) {
		this.uiPopup = popup;
	}

	/**
	 * The argument is discarded, so getFun returns null whatever was passed here.
	 */
	@Override
	public void setFun(FUN fun) {
	}

	@Override
	public FUN getFun() {
		return null;
	}

	/**
	 * The list is discarded, so getActions returns null whatever was passed here.
	 */
	@Override
	public void setActions(List<Action> actions) {
	}

	@Override
	public List<Action> getActions() {
		return null;
	}

	@Override
	public DebugInfoType getDebugInfoType() {
		return debugInfoType;
	}

	@Override
	public void setDebugInfoType(DebugInfoType debugInfoType) {
		this.debugInfoType = debugInfoType;
	}

	/**
	 * Returns a null Boolean, not false, so a caller that unboxes it straight into a boolean gets
	 * a NullPointerException.
	 */
	@Override
	public Boolean isCacheEnabled() {
		return null;
	}

	/**
	 * The value is discarded, so isCacheEnabled stays null.
	 */
	@Override
	public void setCacheEnabled(Boolean cacheEnabled) {
	}

	/**
	 * File name, encoding and mime type are kept, overriding the interface defaults that drop them.
	 */
	@Override
	public String getFileName() {
		return this.fileName;
	}

	@Override
	public void setFileName(String fileName) {
		// Nothing checks for null, so passing null replaces the empty starting value and
		// getFileName can then return null.
		this.fileName = fileName;
		
	}

	@Override
	public String getEncoding() {
		return this.encoding;
	}

	@Override
	public void setEncoding(String encoding) {
		this.encoding = encoding;		
	}

	@Override
	public String getMimeType() {
		return this.mimeType;
	}

	@Override
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

}
