/*
 * Implements TelbetixDataStructure with one plain field per property: each setter stores its
 * argument as given and each getter hands it back, with no copying or defaults. Every field starts
 * null, messages and actions included, so a reader of a structure whose lists were never set gets
 * null rather than an empty list. FBKData extends it and adds its return function.
 */
package it.zenviro.transformer;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;

import java.util.List;

/**
 * Stores every property of a data structure as it is set.
 */
public abstract class BasicTelbetixDataStructure implements TelbetixDataStructure {

	private static final long serialVersionUID = 1L;
	private String debugInfo;
	private Setup setup;
	private TelbetixVariables variables;
	/**
	 * Null until setMessages is called; the list is the caller's own, so later changes to it show
	 * through here.
	 */
	private List<TelbeTixMessage> messages;
	private UIPopup uiPopup;
	private FUN fun;
	private List<Action> actions;
	private DebugInfoType debugInfoType;
	/**
	 * Boxed so that an unset flag stays null, apart from false; isCacheEnabled returns it as is.
	 */
	private Boolean cacheEnabled;

	@Override
	public String getDebugInfo() {
		return debugInfo;
	}

	@Override
	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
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
	public TelbetixVariables getVariables() {
		return variables;
	}

	@Override
	public void setVariables(TelbetixVariables variables) {
		this.variables = variables;
	}

	@Override
	public List<TelbeTixMessage> getMessages() {
		return messages;
	}

	/**
	 * Not part of TelbetixDataStructure, which declares only getMessages, so setting messages
	 * needs a reference of this class rather than the interface.
	 */
	public void setMessages(List<TelbeTixMessage> messages) {
		this.messages = messages;
	}

	@Override
	public UIPopup getUIPopup() {
		return uiPopup;
	}

	@Override
	public void setUIPopup(UIPopup popup) {
		this.uiPopup = popup;
	}

	@Override
	public FUN getFun() {
		return fun;
	}

	@Override
	public void setFun(FUN fun) {
		this.fun = fun;
	}

	@Override
	public List<Action> getActions() {
		return actions;
	}

	@Override
	public void setActions(List<Action> actions) {
		this.actions = actions;
	}

	@Override
	public DebugInfoType getDebugInfoType() {
		return debugInfoType;
	}

	@Override
	public void setDebugInfoType(DebugInfoType debugInfoType) {
		this.debugInfoType = debugInfoType;
	}

	@Override
	public Boolean isCacheEnabled() {
		return cacheEnabled;
	}

	@Override
	public void setCacheEnabled(Boolean cacheEnabled) {
		this.cacheEnabled = cacheEnabled;
	}
}
