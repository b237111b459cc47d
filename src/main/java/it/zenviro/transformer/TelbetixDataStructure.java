/*
 * Declares what every transformer result carries: debug info and its type, setup, variables,
 * messages, popup, the FUN, actions and a cache flag. Each comes as a getter and setter pair,
 * except messages.
 */
package it.zenviro.transformer;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;

import java.io.Serializable;
import java.util.List;

/**
 * What every result of a transformer carries besides its own data.
 */
public interface TelbetixDataStructure extends Serializable {

	String getDebugInfo();

	void setDebugInfo(String debugInfo);

	Setup getSetup();

	void setSetup(Setup setup);

	TelbetixVariables getVariables();

	void setVariables(TelbetixVariables variables);

	/**
	 * No setter is declared here; BasicTelbetixDataStructure adds its own.
	 */
	List<TelbeTixMessage> getMessages();

	UIPopup getUIPopup();

	void setUIPopup(UIPopup popup);

	FUN getFun();

	void setFun(FUN fun);

	List<Action> getActions();

	void setActions(List<Action> actions);

	DebugInfoType getDebugInfoType();

	void setDebugInfoType(DebugInfoType debugInfoType);

	/**
	 * Boolean rather than boolean, so an implementation can answer null when the flag was never
	 * set.
	 */
	Boolean isCacheEnabled();

	void setCacheEnabled(Boolean cacheEnabled);
}
