/*
 * A JSON-B data object for one node of a tree: each node holds an object as its content, an
 * optional row and a list of child nodes of the same type, so a single root serializes as a nested
 * structure. The fixed type tag and the property order shape the JSON written for each node.
 */
package com.telbetix.service.dto.tree;

import com.telbetix.service.dto.TelbetixDataStructureDTO;
import com.telbetix.service.dto.TelbetixObjectDTO;
import com.telbetix.service.dto.table.TelbetixRowDTO;

import java.util.LinkedList;
import java.util.List;

import javax.json.bind.annotation.JsonbPropertyOrder;

@JsonbPropertyOrder({ "type", "messages", "content", "children" })
public class TelbetixTreeNodeDTO extends TelbetixDataStructureDTO {

  private static final long serialVersionUID = 1L;

  private TelbetixRowDTO row;

  public TelbetixRowDTO getRow() {
    return row;
  }

  public void setRow(TelbetixRowDTO row) {
    this.row = row;
  }

  @Override
  public String getType() {
    // Constant tag written as the "type" property, so readers of the JSON can tell tree nodes from
    // other data structures.
    return "TelbetixTreeNode";
  }

  // Declared again here because JSON-B writes the properties of a superclass before this class's
  // own, whatever their order above says.
  @Override
  public List<String> getMessages() {
    return super.getMessages();
  }

  private TelbetixObjectDTO content;
  
  // Starts as an empty list, so a new node reports no children rather than null; setChildren can
  // replace it with any list, null included.
  private List<TelbetixTreeNodeDTO> children = new LinkedList<TelbetixTreeNodeDTO>();

  public TelbetixObjectDTO getContent() {
    return content;
  }

  public void setContent(TelbetixObjectDTO content) {
    this.content = content;
  }

  public List<TelbetixTreeNodeDTO> getChildren() {
    return children;
  }

  public void setChildren(List<TelbetixTreeNodeDTO> children) {
    this.children = children;
  }

  @Override
  public String toString() {
    // Prints the children list, which calls toString on each child in turn, so the output covers
    // the whole subtree below this node.
    return "TelbetixTreeNodeDTO [content=" + content + ", children=" + children + ", messages=" + getMessages() + "]";
  }

}
