package edu.sellania.cpe205.fetter;

import java.awt.Component;
import java.io.OutputStream;

import javax.swing.JDialog;

/**
 * This class provides a view for the ETA model.
 */
public abstract class ETAViewAbstract
	extends JDialog {

	/**
	 * The model to query about updating this view
	 */
	protected ETAMainModel	model;

	/**
	 * INVARIANT:
	 * MUST: Initialize this view.
	 * RETURNS: none.
	 * THROWS: none.
	 */
	public ETAViewAbstract(JDialog mainView) {
		// A null owner is replaced with a fresh JDialog, so the superclass always receives a
		// non-null owner.
		super((mainView != null ? mainView : new JDialog()));
	}

	/**
	 * INVARIANT:
	 * MUST: Add field data to the field tab.
	 * RETURNS: none.
	 * THROWS: none.
	 */
	public void addFieldRow(FieldDataInterface fieldData) {
	}

	/**
	 * INVARIANT:
	 * MUST: Add method data to the method tab.
	 * RETURNS: the method row.
	 * THROWS: none.
	 */
	public MethodRowInterface addMethodRow(MethodDataInterface methodData) {
		// Views that do not override this return null, and callers must handle a null row.
		return null;
	}

	/**
	 * INVARIANT:
	 * MUST: add parameter data to the parameter tab.
	 * RETURNS: none.
	 * THROWS: none.
	 */
	public void addParameterRow(ParameterDataInterface parameterData) {
	}

	/**
	 * INVARIANT:
	 * MUST: Add parameter data to the returned tab.
	 * RETURNS: none.
	 * THROWS: none.
	 */
	public void addReturnedRow(ReturnedDataInterface returnedData) {
	}

	/**
	 * INVARIANT:
	 * MUST: Clear fields from the fields tab.
	 * RETURNS: none.
	 * THROWS: none.
	 */
	public void clearFields() {
	}

	/**
	 * INVARIANT:
	 * MUST: Clear methods from the methods tab.
	 * RETURNS: none.
	 * THROWS: none.
	 */
	public void clearMethods() {
	}

	/**
	 * INVARIANT:
	 * MUST: Clear model updatable data (method calls and preview panel) in view.
	 * RETURNS: none.
	 * THROWS: none.
	 */
	public void clearPreview() {
	}

	/**
	 * INVARIANT:
	 * MUST: enable the main test
	 * RETURNS: none.
	 * THROWS: none.
	 */
	public void enableMainTest(boolean enabled) {
	}

	/**
	 * The base view has no output streams. All three getters return null unless a subclass
	 * overrides them.
	 */
	public OutputStream getErrOutputStream() {
		return null;
	}

	public OutputStream getLogOutputStream() {
		return null;
	}

	public OutputStream getOutOutputStream() {
		return null;
	}

	/**
	 * INVARIANT:
	 * MUST: Do layout of the GUI objects.
	 * RETURNS: none.
	 * THROWS: none.
	 */
	public void layoutGUI() {
	}

	/**
	 * INVARIANT:
	 * MUST: Remove the parameter from the parameter tab.
	 * RETURNS: none.
	 * THROWS: none.
	 */
	public void removeParameterRow(ParameterDataInterface parameterData) {
	}

	/**
	 * INVARIANT:
	 * MUST: Remove the returned item from the returned tab.
	 * RETURNS: none.
	 * THROWS: none.
	 */
	public void removeReturnedRow(ReturnedDataInterface returnedData) {
	}

	/**
	 * INVARIANT:
	 * MUST: Indicate editable if true, non editable if false.
	 * RETURNS: none.
	 * THROWS: none.
	 */
	public void setEditable(boolean editable) {
	}

	/**
	 * INVARIANT:
	 * MUST: Set the model to use.
	 * RETURNS: none.
	 * THROWS: none.
	 */
	public void setModel(ETAMainModel model) {
	}

	/**
	 * INVARIANT:
	 * MUST: Set the previewable component.
	 * RETURNS: none.
	 * THROWS: none.
	 */
	public void setPreviewComponent(Component previewComponent) {
	}

}
