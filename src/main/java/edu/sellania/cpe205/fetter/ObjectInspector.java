package edu.sellania.cpe205.fetter;

import javax.swing.JDialog;

/**
 * An ETA variant that shows a single object in ETAInspectorView, backed by its own model.
 */
public class ObjectInspector extends ETA {

    protected Object inspectee;

    public ObjectInspector(JDialog parent) {
        super(true);
    }

    /**
     * Set the inspector to work on the given object.
     * Set the 'editable' flag to true to get the editable version
     * of the inspector.  Set it to false to get the non-editable version.
     */
    public void inspect(Object object, boolean editable) {
        this.inspectee = object;
        // The object is loaded into this inspector's own model. The editable flag only changes the
        // view.
        model.loadObject(object);
        view.setEditable(editable);
    }
    
    
    /**
     * Overriden from ETA to get the ObjectInspector version of the ETAInspectorView
     * and a fresh model.
     */
    protected void instantiateMVC() {
        // The view is built on theETA's view, and each inspector gets a new ETAMainModel.
        this.view = new ETAInspectorView(theETA.view);
        this.model = new ETAMainModel();
    }


    /**
     * Only the view is shown or hidden.
     */
    public void setVisible(boolean visible) {
        this.view.setVisible(visible);
    }
    
}
