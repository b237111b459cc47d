/*
 * Declares the contract for an HTM result whose data string holds either a link URL or a document
 * body, with flags telling which, plus debug info and messages.
 */
package it.zenviro.transformer.htm;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.TelbetixDataStructure;

import java.util.List;

public interface TelbetixHtm extends TelbetixDataStructure {
	String getDebugInfo();
	void setDebugInfo(String debuginfo);
	void setMessages(List<TelbeTixMessage> messages); 
	void setData(String data);
	String getData();
	void setLink(boolean link);
	boolean isLink();
	void setDocument(boolean document);
	boolean isDocument();
	
	/**
	 * These accessors default to storing nothing and returning empty strings, so implementations
	 * that do not track file details need not override them.
	 */
	default void setFileName(String fileName) {}
	default String getFileName() {return "";}
	default void setEncoding(String encoding) {}
	default String getEncoding() {return "";}
	default void setMimeType(String mimeType) {}
	default String getMimeType() {return "";}
}
