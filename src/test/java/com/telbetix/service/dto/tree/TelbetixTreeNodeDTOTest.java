/*
 * Checks the JSON-B text of a tree node with content, a message and two levels of children.
 */
package com.telbetix.service.dto.tree;

import static org.junit.jupiter.api.Assertions.*;

import com.telbetix.service.dto.TelbetixObjectDTO;

import java.util.List;

import javax.json.bind.JsonbBuilder;

import org.junit.jupiter.api.Test;

class TelbetixTreeNodeDTOTest {

	@Test
	void jsonHasTypeMessagesContentChildrenInOrderWithNestedChildren() {
		TelbetixObjectDTO content = new TelbetixObjectDTO();
		content.setTipo("CN");
		content.setCodice("C1");
		TelbetixTreeNodeDTO node = new TelbetixTreeNodeDTO();
		node.setContent(content);
		node.setMessages(List.of("m"));
		TelbetixTreeNodeDTO grandChild = new TelbetixTreeNodeDTO();
		TelbetixTreeNodeDTO child = new TelbetixTreeNodeDTO();
		child.getChildren().add(grandChild);
		node.setChildren(List.of(child, new TelbetixTreeNodeDTO()));

		// A node without content: the content key is left out, while type and the empty messages
		// and children lists are still written.
		String leaf = "{\"type\":\"TelbetixTreeNode\",\"messages\":[],\"children\":[]}";
		// Keys come in the order type, messages, content, children, and the content's own keys
		// come as codice then tipo.
		assertEquals("{\"type\":\"TelbetixTreeNode\",\"messages\":[\"m\"],\"content\":{\"codice\":\"C1\",\"tipo\":\"CN\"},"
				+ "\"children\":[{\"type\":\"TelbetixTreeNode\",\"messages\":[],\"children\":[" + leaf + "]}," + leaf + "]}",
				JsonbBuilder.create().toJson(node));
	}
}
