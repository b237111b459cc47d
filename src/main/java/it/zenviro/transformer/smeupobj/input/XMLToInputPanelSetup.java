/*
 * Reads the XML answer of an input panel setup as a stream of StAX events and fills one
 * InputPanelSetupResponse from it. getResponse makes a single pass over the reader: it ignores
 * every tag until an EXU start tag, uses boolean flags to track whether it is inside Rules,
 * Fields, Combo or Comandi, and hands each relevant start element to the small read and create
 * helpers. Those helpers copy attributes either onto the response or onto InputField objects.
 * Fields, tables and combo fields are gathered in local maps and stored on the response only at
 * the end, and only when non-empty.
 */
package it.zenviro.transformer.smeupobj.input;

import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.XMLToSetup;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.XMLToTelbetixTable;
import it.zenviro.transformer.table.form.InputPanelSetupResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Classe di utilità che si occupa di trasformare l'XML di risposta di un'
 * EXU_PANEL_SETUP in un oggetto {@link InputPanelSetupResponse}
 */
public class XMLToInputPanelSetup {

    private static final Logger LOGGER = LoggerFactory.getLogger(XMLToInputPanelSetup.class);
    /**
     * Tag names are compared with the local part of each element only and case-sensitively, so
     * namespace prefixes are ignored but a tag written as "field" would not match.
     */
    public static final String RULES_TAG_NAME = "Rules";
    public static final String RULE_TAG_NAME = "Rule";
    public static final String FIELD_TAG_NAME = "Field";
    public static final String FIELDS_TAG_NAME = "Fields";
    public static final String GRIGLIA_TAG_NAME = "Griglia";
    public static final String SETUP = "Setup";
    public static final String CONFIG_TAG_NAME = "Config";
    public static final String ACTIONS_TAG_NAME = "Actions";    
    public static final String COMBO_TAG_NAME = "Combo";
    public static final String COMANDI_TAG_NAME = "Comandi";
    public static final String OGGETTO_TAG_NAME = "Oggetto";
    public static final String EXU_TAG_NAME = "EXU";
    public static final String MDV_TAG_NAME = "MDV";

    /**
     * Stores one Rule in the response's rule map, keyed by its Name, so a second Rule with the
     * same Name replaces the first. A Rule without Name is skipped silently.
     */
    private static void readRule(InputPanelSetupResponse resp, StartElement element) {
        Attribute attr;
        attr = element.getAttributeByName(new QName("Name"));
        if (null != attr) {
            // Function and Params are read without a null check, so any Rule carrying Name is
            // expected to carry both attributes as well.
            Rule r = new Rule(attr.getValue(), element.getAttributeByName(new QName("Function")).getValue(), element.getAttributeByName(new QName("Params")).getValue());
            resp.getRules().put(attr.getValue(), r);

        }
    }

    /**
     * Each of Insert, Update, Delete and Check becomes true only for the value Yes in any letter
     * case and false for any other value. An absent attribute leaves the response's current value
     * untouched, so a repeated Actions tag changes only the flags it carries.
     */
    private static void readActions(InputPanelSetupResponse resp, StartElement element) {
        Attribute attr;
        attr = element.getAttributeByName(new QName("Insert"));
        if (null != attr) {
            resp.setInsert("Yes".equalsIgnoreCase(attr.getValue()));
        }

        attr = element.getAttributeByName(new QName("Update"));
        if (null != attr) {
            resp.setUpdate("Yes".equalsIgnoreCase(attr.getValue()));
        }

        attr = element.getAttributeByName(new QName("Delete"));
        if (null != attr) {
            resp.setDelete("Yes".equalsIgnoreCase(attr.getValue()));
        }
        
        attr = element.getAttributeByName(new QName("Check"));
        if (null != attr) {
            resp.setCheck("Yes".equalsIgnoreCase(attr.getValue()));
        }        
    }

    /**
     * Same convention as readActions: Yes in any case means true, any other value means false, and
     * an absent attribute means no change.
     */
    private static void readConfig(InputPanelSetupResponse resp, StartElement element) {
        Attribute attr;
        attr = element.getAttributeByName(new QName("InitRow"));
        if (null != attr) {
            resp.setInitRow("Yes".equalsIgnoreCase(attr.getValue()));
        }
        attr = element.getAttributeByName(new QName("AlwaysUpdate"));
        if (null != attr) {
            resp.setAlwaysUpdate("Yes".equalsIgnoreCase(attr.getValue()));
        }
        attr = element.getAttributeByName(new QName("AutoInsert"));
        if (null != attr) {
            resp.setAutoInsert("Yes".equalsIgnoreCase(attr.getValue()));
        }

    }
    
    /**
     * The four MDV attributes are copied as raw strings with no conversion, and an absent one
     * keeps whatever value the response already had.
     */
    private static void readMdv(InputPanelSetupResponse resp, StartElement element) {
        Attribute attr;
        attr = element.getAttributeByName(new QName("MDVStr"));
        if (attr != null) {
            resp.setMdvStr(attr.getValue());
        }
        attr = element.getAttributeByName(new QName("MDVCon"));
        if (attr != null) {
            resp.setMdvCon(attr.getValue());
        }
        attr = element.getAttributeByName(new QName("MDVId"));
        if (attr != null) {
            resp.setMdvId(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("MDVDesc"));
        if (attr != null) {
            resp.setMdvDesc(attr.getValue());
        }        

    }    

    /**
     * Builds a fresh placeholder field from one Field element and copies every recognised
     * attribute that is present. Attributes that are missing leave the placeholder's defaults in
     * place. Most attribute names map to differently named setters, such as Lun to length, Ext to
     * extension, Cmp to graphComp and Focus to hasFocus.
     */
    private static InputField createField(StartElement element) {
        Attribute attr;
        InputFieldPlaceHolder f = new InputFieldPlaceHolder();
        attr = element.getAttributeByName(new QName("Name"));
        if (attr != null) {
            f.setName(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("IO"));
        if (attr != null) {
            f.setIO(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("UseAs"));
        if (attr != null) {
            f.setUseAs(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("Obb"));
        if (attr != null) {
            f.setObb(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("Ctl"));
        if (attr != null) {
            f.setCtl(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("AutoEnter"));
        if (attr != null) {
            // Only the exact string 1 turns AutoEnter on, so values such as true or Yes give
            // false. This differs from Tooltip below, which uses a case-insensitive Yes.
            f.setAutoEnter("1".equals(attr.getValue()));
        }
        
        attr = element.getAttributeByName(new QName("AutoEnterOperation"));
        if (attr != null) {
            f.setAutoEnterOperation(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("Cmp"));
        if (attr != null) {
            // The raw Cmp text is converted through GraphComp.fromString rather than being stored
            // as a string.
            f.setGraphComp(GraphComp.fromString(attr.getValue()));
        }

        attr = element.getAttributeByName(new QName("Ext"));
        if (attr != null) {
            f.setExtension(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("Style"));
        if (attr != null) {
            f.setStyle(attr.getValue());
        }
        
        attr = element.getAttributeByName(new QName("Group"));
        if (attr != null) {
            f.setGroup(attr.getValue());
        }        

        attr = element.getAttributeByName(new QName("Lun"));
        if (attr != null) {
            f.setLength(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("Fmt"));
        if (attr != null) {
            f.setFmt(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("TfK"));
        if (attr != null) {
            f.setTfk(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("PfK"));
        if (attr != null) {
            f.setPfk(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("SfK"));
        if (attr != null) {
            f.setSfk(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("Focus"));
        if (attr != null) {
            f.setHasFocus(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("Tip"));
        if (attr != null) {
            f.setTip(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("Tooltip"));
        if (attr != null) {
            // Tooltip is a boolean: Yes in any case gives true and anything else gives false.
            f.setTooltip(attr.getValue().equalsIgnoreCase("Yes"));
        }

        attr = element.getAttributeByName(new QName("Row"));
        if (attr != null) {
            f.setRow(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("Col"));
        if (attr != null) {
            f.setCol(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("FldClass"));
        if (attr != null) {
            f.setFieldClass(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("FldSty"));
        if (attr != null) {
            f.setFieldStyle(attr.getValue());
        }

        return f;

    }

    /**
     * Handles one Field inside Combo and merges it into comboFields by Name, so several Field
     * elements sharing a Name build up one InputField. It returns null when the element has
     * neither Funzione nor Val, which getResponse takes as the sign of a field that holds a grid
     * instead of combo values.
     */
    private static InputField createComboField(Map<String, InputField> comboFields, StartElement element) {
        Attribute attr;
        attr = element.getAttributeByName(new QName("Funzione"));
        String fun = null;
        if (null != attr) {
            fun = attr.getValue();
        }

        attr = element.getAttributeByName(new QName("Val"));
        String val = null;
        if (null != attr) {
            val = attr.getValue();
        }

        attr = element.getAttributeByName(new QName("Des"));
        // Des defaults to an empty string rather than null, so every generated combo value has a
        // non-null text.
        String des = "";
        if (null != attr) {
            des = attr.getValue();
        }

        
        if (fun == null && val == null) {
            return null;
        }
        // Name is read without a null check, so a combo Field with Funzione or Val is expected to
        // carry a Name.
        String name = element.getAttributeByName(new QName("Name")).getValue();
        InputField f = comboFields.get(name);
        if (f == null) {
            f = new InputFieldPlaceHolder();
            f.setName(name);
            comboFields.put(name, f);
        }

        // Example: Field Name=X Val=A Des=Alfa followed by Field Name=X Val=B gives one field X
        // with two values, A with text Alfa and B with empty text, in document order.
        if (null == fun && null != val) {
            //vuol dire che ho bisogno di costruire una variabile
            //di tipo telbetix obj
            TelbetixObject comboValue = new TelbetixObject();
            comboValue.setCodice(val);
            comboValue.setTesto(des);
            if (null == f.getComboValues()) {
                f.setComboValues(new ArrayList<>());
            }
            f.getComboValues().add(comboValue);
        } else if (fun != null) {
            f.setComboFun(fun);
        }

        // Only these display attributes are copied for combo fields. Attributes such as Cmp, Lun
        // or IO are not read here, and later elements for the same Name overwrite earlier values.
        attr = element.getAttributeByName(new QName("Focus"));
        if (attr != null) {
            f.setHasFocus(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("Tip"));
        if (attr != null) {
            f.setTip(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("Tooltip"));
        if (attr != null) {
            f.setTooltip(attr.getValue().equalsIgnoreCase("Yes"));
        }
        
        attr = element.getAttributeByName(new QName("AutoEnter"));
        if (attr != null) {
            f.setAutoEnter("1".equals(attr.getValue()));
        }
        
        attr = element.getAttributeByName(new QName("AutoEnterOperation"));
        if (attr != null) {
            f.setAutoEnterOperation(attr.getValue());
        }
        
        attr = element.getAttributeByName(new QName("Row"));
        if (attr != null) {
            f.setRow(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("Col"));
        if (attr != null) {
            f.setCol(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("FldClass"));
        if (attr != null) {
            f.setFieldClass(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("FldSty"));
        if (attr != null) {
            f.setFieldStyle(attr.getValue());
        }

        return f;
    }

    /**
     * Il metodo si occupa del parsing XML dei dati
     *
     * @param xmlEventReader reader posizionato sull'XML di risposta
     * @return la risposta costruita a partire dall'XML
     */
    public static InputPanelSetupResponse getResponse(XMLEventReader xmlEventReader) throws XMLStreamException {
        // Only the first EXU element is parsed: its end tag breaks the loop, so any events after
        // it stay unread in the reader.
        InputPanelSetupResponse resp = new InputPanelSetupResponse();

        //variables used to store the parsing state
        boolean inrules = false;
        boolean infields = false;
        boolean incombo = false;
        boolean incomandi = false;
        boolean inExu = false;
        // Holds the most recent combo Field that had neither Funzione nor Val. A following Griglia
        // or Setup attaches to this field by its Name.
        InputField tmpFieldForTbl = null;
        // Points to the innermost Oggetto that is still open inside Comandi, so nested Oggetto
        // tags can be built into a tree of buttons.
        InputButton lastButton = null;

        // The three maps are keyed by field name. tblFields and fields share their keys for grid
        // fields.
        Map<String, InputField> fields = new HashMap<>();
        Map<String, InputField> comboFields = new HashMap<>();
        Map<String, TelbetixTable> tblFields = new HashMap<>();

        while (xmlEventReader.hasNext()) {
            XMLEvent event = xmlEventReader.nextEvent();

            if (event.isStartElement()) {
                StartElement element = event.asStartElement();
                LOGGER.debug("OPEN_TAG: {}", element.getName().getLocalPart());
                String vLocalPart = element.getName().getLocalPart();
                
                // Before EXU opens, inExu is false and every other tag is skipped, so Rules or
                // Fields outside an EXU are never read.
                if (EXU_TAG_NAME.equals(vLocalPart)) {
                    inExu = true;
                } else if (inExu && null != vLocalPart) {
                    switch (vLocalPart) {
                        case RULE_TAG_NAME:
                            // A Rule outside Rules is ignored because inrules is set only between
                            // the Rules start and end tags.
                            if (inrules) {
                                readRule(resp, element);
                            }
                            break;

                        case RULES_TAG_NAME:
                            inrules = true;
                            break;

                        case FIELDS_TAG_NAME:
                            infields = true;
                            break;

                        case FIELD_TAG_NAME:
                            // Each new Field clears the pending grid field, so a Griglia can
                            // attach only to the Field that opened most recently.
                            tmpFieldForTbl = null;
                            // Fields is checked first, so a Field counts as a combo field only
                            // when it is not also inside an open Fields block.
                            if (infields) {
                                InputField f = createField(element);
                                // A later Field with the same name replaces the earlier entry.
                                fields.put(f.getName(), f);
                            } else if (incombo) {
                                InputField f = createComboField(comboFields, element);
                                if (f == null) {
                                    // A combo Field with neither Funzione nor Val is built as a
                                    // normal field. It is kept only if a grid follows it.
                                    tmpFieldForTbl = createField(element);
                                }
                            }
                            break;

                        case GRIGLIA_TAG_NAME:

                            if (tmpFieldForTbl != null) {
                                // The table parser reads from the same reader, so the events it
                                // consumes for the grid never reach this loop.
                                TelbetixTable t = XMLToTelbetixTable.toTelbetixTable(xmlEventReader, false, FIELD_TAG_NAME);
                                if (t != null) {
                                    // The grid field enters fields only when a table was actually
                                    // produced. Without one it is dropped.
                                    fields.put(tmpFieldForTbl.getName(), tmpFieldForTbl);
                                    tblFields.put(tmpFieldForTbl.getName(), t);
                                }
                            }

                            break;

                        // Griglia does not clear tmpFieldForTbl, so a Setup that follows the grid
                        // inside the same Field still finds that field here.
                        case SETUP:

                            if (tmpFieldForTbl != null) {
                                // The Setup parser also advances the shared reader. The result
                                // goes onto the table parsed earlier under the same field name,
                                // if there is one.
                                Setup s = XMLToSetup.transform(xmlEventReader);
                                TelbetixTable t = tblFields.get(tmpFieldForTbl.getName());
                                if (s != null && t != null) {
                                    t.setSetup(s);
                                }
                            }
                            break;

                        case COMBO_TAG_NAME:
                            incombo = true;
                            break;

                        case CONFIG_TAG_NAME:
                            readConfig(resp, element);
                            break;
                            
                        case ACTIONS_TAG_NAME:
                            readActions(resp, element);
                            break;                            

                        case COMANDI_TAG_NAME:
                            incomandi = true;
                            // The reset flag is raised as soon as a Comandi tag opens, even if it
                            // contains no Oggetto.
                            resp.setResetCommands(true);
                            break;

                        case OGGETTO_TAG_NAME:
                            if (incomandi) {
                                // The command list is created lazily, so it stays untouched when
                                // no Oggetto appears inside Comandi.
                                if (resp.getCommands() == null) {
                                    resp.setCommands(new LinkedList<>());
                                }

                                // A new button becomes a child of the innermost open button, or a
                                // top-level command if none is open. It then becomes the innermost
                                // open button itself until its end tag.
                                InputButton ib = new XMLToInputButton().apply(element);
                                
                                if (lastButton != null) {
                                    lastButton.getChildren().add(ib);
                                    ib.setFather(lastButton);
                                } else {
                                    resp.getCommands().add(ib);
                                }
                                lastButton = ib;
                                Attribute tipoAttr = element.getAttributeByName(new QName("tipo"));
                                String tipoAttrStr = "";
                                if (tipoAttr != null) {
                                    tipoAttrStr = tipoAttr.getValue();
                                }
                                // The comparison is case-sensitive, so only tipo=menu, not Menu,
                                // makes a drop-down button.
                                if (tipoAttrStr.equals("menu")) {
                                    ib.setDropDownButton(true);
                                }
                            }
                            break;
                            
                        case MDV_TAG_NAME:
                            readMdv(resp, element);
                            break;                            

                        default:
                            //nothing to do here
                            break;
                    }
                }
            } else if (event.isEndElement()) {
                // Rules and Fields flags are cleared in separate checks, while the rest share one
                // else-if chain. Since all these tag names differ, at most one of them matches any
                // end tag.
                EndElement element = event.asEndElement();
                LOGGER.debug("CLOSE_TAG: " + element.getName().getLocalPart());
                String vLocalPart = element.getName().getLocalPart();
                if (RULES_TAG_NAME.equals(vLocalPart)) {
                    inrules = false;
                }

                if (FIELDS_TAG_NAME.equals(vLocalPart)) {
                    infields = false;
                }
                if (COMBO_TAG_NAME.equals(vLocalPart)) {
                    incombo = false;
                } else if (COMANDI_TAG_NAME.equals(vLocalPart)) {
                    incomandi = false;
                } else if (OGGETTO_TAG_NAME.equals(vLocalPart)) {
                    // Closing an Oggetto moves back to the button recorded as its father by
                    // setFather, so the next sibling Oggetto attaches at the right depth.
                    if (incomandi && lastButton != null) {
                        lastButton = lastButton.getFather();
                    }
                } else if (EXU_TAG_NAME.equals(vLocalPart)) {
                    // The break ends the while loop itself, because it is not inside the switch.
                    inExu = false;
                    //se e' stato chiuso E l'exu vuol dire che ho finito
                    break;
                }
            }

        }

        // Empty maps are not stored, so the response keeps its own values for fields, combo fields
        // and grid tables when none were found.
        if (!fields.isEmpty()) {
            resp.setFields(fields);
        }

        if (!comboFields.isEmpty()) {
            resp.setComboFields(comboFields);
        }

        if (!tblFields.isEmpty()) {
            resp.setTblFields(tblFields);
        }

        return resp;
    }

}
