/*
 * Runs a FUN over a connection and builds an FBKData from the XML it returns. transform executes a
 * prepared statement and wraps the resulting event stream in a chain of readers (setup, R
 * function, actions, messages, popup), each reading from the one before. Draining the outermost
 * reader pulls every event through the whole chain, and only then is each reader's collected
 * result copied into the FBKData. A connection must be set before transform is called, because the
 * no-argument constructor leaves it null.
 */
package it.zenviro.transformer.fbk;

import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.PreparedStatement;
import com.telbetix.telbetix.connector.TelbeTixException;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.ActionsEventReader;
import it.zenviro.loocup.connector.reader.MessageEventReader;
import it.zenviro.loocup.connector.reader.RFunctionEventReader;
import it.zenviro.loocup.connector.reader.SetupEventReader;
import it.zenviro.loocup.connector.reader.UIPopupEventReader;
import it.zenviro.transformer.ConversionException;
import it.zenviro.transformer.util.XMLUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FUNToFBK {

  private static final Logger LOGGER = LoggerFactory.getLogger(FUNToFBK.class);

  /**
   * Events are thrown away here; reading them matters only because each wrapped reader collects
   * its data as events pass through it.
   */
  private static void readAll(XMLEventReader telbetixXMLEventReader) throws XMLStreamException {
    while (telbetixXMLEventReader.hasNext()) {
      telbetixXMLEventReader.nextEvent();
    }
  }

  private Connection connection;

  public FUNToFBK() {

  }

  public FUNToFBK(Connection connection) {
    this.connection = connection;
  }

  public Connection getConnection() {
    return connection;
  }

  public void setConnection(Connection connection) {
    this.connection = connection;
  }

  public FBKData transform(FUN fun) {
    FBKData fbk = new FBKData();

    LOGGER.trace("Transforming fun: {}", fun);
    // Fails with a NullPointerException if no connection was given by constructor or setter.
    PreparedStatement preparedStatement = getConnection().prepareStatement(fun);
    SetupEventReader setupEventReader = null;
    UIPopupEventReader popupEventReader = null;
    try {
      XMLEventReader xmlEventReader = preparedStatement.executeQuery();

      setupEventReader = new SetupEventReader(xmlEventReader);
      
      // Each reader wraps the previous one, so events flow from the query through the setup reader
      // first and reach the popup reader last.
      RFunctionEventReader rFunctionEventReader = new RFunctionEventReader(setupEventReader);
      
      ActionsEventReader actionsEventReader = new ActionsEventReader(rFunctionEventReader);
      
      MessageEventReader messageEventReader = new MessageEventReader(actionsEventReader);

      popupEventReader = new UIPopupEventReader(messageEventReader);
      
      readAll(popupEventReader); //move cursor to the end. Messages at FUNResponse root level are read last
      popupEventReader.flush(); // release target
      
      // These getters are read only after readAll has drained the chain; before that the readers
      // would not yet have seen the events their results are built from.
      fbk.setSetup(setupEventReader.getSetup());
      fbk.setRFunction(rFunctionEventReader.getRFunction());
      fbk.setMessages(messageEventReader.getMessages());
      fbk.setActions(actionsEventReader.getActions());
      
      fbk.setDebugInfo(preparedStatement.getDebugInfo());
      fbk.setUIPopup(popupEventReader.getUIPopup());
      fbk.setFun(fun);
      
    } catch (XMLStreamException ex) {
      // The raw XML from executeToXMLString is attached to the conversion exception, so the logged
      // error shows the response that failed to parse.
      ConversionException exception = XMLUtils.getConversionException(ex, preparedStatement.executeToXMLString());
      LOGGER.error(null, exception);
      throw exception;
    } catch (TelbeTixException ex) {
      LOGGER.error(null, ex);
      throw ex;
    } finally {
      // The popup and setup readers are the outer and inner ends of the chain; a failure while
      // closing is only logged, so it never replaces the result or an exception already being
      // thrown.
      try {
        if (null != popupEventReader) {
          popupEventReader.close();
        }

        if (null != setupEventReader) {
          setupEventReader.close();
        }
      } catch (XMLStreamException exception) {
        LOGGER.error(exception.getMessage());
      }

    }

    return fbk;
  }
}
