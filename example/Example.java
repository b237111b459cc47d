/*
 * Builds a form from the input panel response of one FUN and prints each of its fields, commands
 * and messages. The response's table feeds a TelbetixFormTable for the fields. The commands come
 * from the response's setup response, and the messages come straight from the response.
 */
import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.transformer.smeupobj.input.FUNToInputPanelUpdate;
import it.zenviro.transformer.smeupobj.input.InputButton;
import it.zenviro.transformer.smeupobj.input.InputField;
import it.zenviro.transformer.table.form.InputPanelResponse;
import it.zenviro.transformer.table.form.TelbetixFormTable;

import java.nio.file.Path;

/**
 * Runs one input panel FUN against the stand-in connection, whose answers are the files in
 * example/responses, and prints the form it gives.
 */
public class Example {

	public static void main(String[] args) {
		Connection connection = new Connection(Path.of("example", "responses"));
		InputPanelResponse response = new FUNToInputPanelUpdate(connection).transform(new FUN("F(EXU;LOA10_SE;ORD)"));

		TelbetixFormTable form = new TelbetixFormTable(response.getTable(), 0);
		for (InputField field : form.getInputFieldList()) {
			// A disabled field gets a suffix, so it stands apart from the editable ones in the
			// printed list.
			System.out.println(field.getName() + " = " + field.getValue() + (field.isDisabled() ? " (disabled)" : ""));
		}
		for (InputButton command : response.getSetupResponse().getCommands()) {
			// A drop-down button is printed as a menu; any other button prints the function it
			// runs.
			System.out.println("command " + command.getTesto() + (command.isDropDownButton() ? " (menu)" : " runs " + command.getFunzione()));
		}
		// Each message prints through its own string form.
		response.getMessages().forEach(message -> System.out.println("message " + message));
	}
}
