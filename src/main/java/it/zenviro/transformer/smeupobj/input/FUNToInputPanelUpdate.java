/*
 * Turns the response to a FUN into input panel responses. Both transform methods first build a
 * TelbetixTable through FUNToTelbetixTable, make sure it has at least one row, and then parse the
 * table's debug info text again as XML to read the panel-specific parts. transform parses that
 * text twice, once for the setup and once for the update, while transformFromList parses it once
 * into a multi-panel response. checkIfIsToReloadLayout compares a table's columns with a form's
 * input fields.
 */
package it.zenviro.transformer.smeupobj.input;

import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.TelbeTixException;
import com.telbetix.telbetix.connector.fun.FUN;
import com.telbetix.telbetix.connector.reader.TelbetixEventReader;

import it.zenviro.transformer.ConversionException;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.FUNToTelbetixTable;
import it.zenviro.transformer.table.Row;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.form.InputPanelResponse;
import it.zenviro.transformer.table.form.InputPanelSetupResponse;
import it.zenviro.transformer.table.form.MultiInputPanelResponse;
import it.zenviro.transformer.table.form.TelbetixForm;
import it.zenviro.transformer.util.XMLUtils;

import java.io.StringReader;
import java.util.stream.Collectors;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FUNToInputPanelUpdate {

  private Connection connection;

  private static final Logger LOGGER = LoggerFactory.getLogger(FUNToInputPanelUpdate.class);

  /**
   * True only when the table has columns and either their count differs from the form's input
   * fields or some column code has no matching field. Example: columns A and B against fields A
   * and C gives equal counts, but B has no field, so true; a table with no columns always gives
   * false.
   */
  public static boolean checkIfIsToReloadLayout(TelbetixForm form, TelbetixTable table) {
    boolean reloadLayout = false;
    if (table.getColumnCount() != 0) {
      if (table.getColumnCount() != form.getInputFieldList().size()) {
        reloadLayout = true;
      } else {
        reloadLayout = !(table.getColumns().stream()
            .allMatch(c -> form.getInputFieldByName(c.getCode()) != null));
      }
    }
    return reloadLayout;
  }  
  
  public FUNToInputPanelUpdate() {

  }

  public FUNToInputPanelUpdate(Connection connection) {
    this.connection = connection;
  }

  public Connection getConnection() {
    return connection;
  }

  public void setConnection(Connection connection) {
    this.connection = connection;
  }

  public InputPanelResponse transform(FUN fun) {

    InputPanelResponse response = null;
    LOGGER.trace("Transforming fun: {}", fun);

    XMLEventReader xmlEventReader = null;
    String xmlAsString = "";

    try {
      FUNToTelbetixTable funToTable = new FUNToTelbetixTable();
      funToTable.setConnection(getConnection());
      TelbetixTable table = funToTable.transform(fun, false);
      // The debug info holds the response XML as text, which is parsed again below.
      xmlAsString = table.getDebugInfo();

      // The placeholder row maps each column code to a value made of the column's canonical form
      // followed by ";". Collectors.toMap throws IllegalStateException if two columns share a
      // code.
      if (table.getRowCount() == 0) {
        // no rows: add one with an empty value for each column
        table.addRow(
            new Row(
                table.getColumns()
                    .stream()
                    .collect(Collectors.toMap(
                        c -> c.getCode(), 
                        c -> new TelbetixObject(c.getCanonicalForm() + ";")))));
      }

      InputPanelSetupResponse setupResponse = null;
      if (xmlAsString != null) {
        // Each parse consumes its reader, so a fresh reader over the same text is created for the
        // second parse.
        xmlEventReader = new TelbetixEventReader(new StringReader(xmlAsString));
        setupResponse = XMLToInputPanelSetup.getResponse(xmlEventReader);

        xmlEventReader = new TelbetixEventReader(new StringReader(xmlAsString));
        response = XMLToInputPanelUpdate.toInputPanelResponse(xmlEventReader);
      } else {
        // With no debug info there is nothing to parse, so empty setup and update responses are
        // used and the table is still attached.
        setupResponse = new InputPanelSetupResponse();
        response = new InputPanelResponse();
      }

      response.setTable(table);
      response.setDebugInfo(xmlAsString);

      response.setSetupResponse(setupResponse);

    } catch (XMLStreamException ex) {
      // The XML text being parsed is attached to the conversion exception so the log shows the
      // input that failed.
      ConversionException exception = XMLUtils.getConversionException(ex, xmlAsString);
      LOGGER.error(null, exception);
      throw exception;
    } catch (TelbeTixException ex) {
      LOGGER.error(null, ex);
      throw ex;
    } finally {
      try {
        if (null != xmlEventReader) {
          xmlEventReader.close();
        }
      } catch (XMLStreamException exception) {
        // Close failures are only logged, so an exception already in flight from the try block is
        // not replaced.
        LOGGER.error(exception.getMessage());
      }
    }

    return response;
  }

  /**
   * Same table step as transform, but the debug info is parsed once into a multi-panel response
   * and no setup response is built.
   */
  public MultiInputPanelResponse transformFromList(FUN fun) {

    MultiInputPanelResponse response = null;

    XMLEventReader xmlEventReader = null;
    String xmlAsString = "";

    try {
      FUNToTelbetixTable funToTable = new FUNToTelbetixTable();
      funToTable.setConnection(getConnection());
      TelbetixTable table = funToTable.transform(fun, false);
      xmlAsString = table.getDebugInfo();

      if (table.getRowCount() == 0) {
        // no rows: add one with an empty value for each column
        table.addRow(
            new Row(
                table.getColumns()
                    .stream()
                    .collect(Collectors.toMap(
                        c -> c.getCode(), 
                        c -> new TelbetixObject(c.getCanonicalForm() + ";")))));
      }

      // Without debug info nothing can be parsed, so an empty response is used instead.
      if (xmlAsString != null) {
        xmlEventReader = new TelbetixEventReader(new StringReader(xmlAsString));
        // The parser may return null, which the check below allows for.
        response = XMLToInputPanelUpdate.toInputPanelResponseFromList(xmlEventReader);
      } else {
        response = new MultiInputPanelResponse();
      }

      // When the parser gives null, the method returns null with neither debug info nor table
      // attached.
      if(response != null) {
        response.setDebugInfo(xmlAsString);
        response.setTable(table);
      }      

    } catch (XMLStreamException ex) {
      ConversionException exception = XMLUtils.getConversionException(ex, xmlAsString);
      LOGGER.error(null, exception);
      throw exception;
    } catch (TelbeTixException ex) {
      LOGGER.error(null, ex);
      throw ex;
    } finally {
      try {
        if (null != xmlEventReader) {
          xmlEventReader.close();
        }
      } catch (XMLStreamException exception) {
        LOGGER.error(exception.getMessage());
      }
    }

    return response;
  }
}
