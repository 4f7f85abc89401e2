package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.util.Binder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.help.CSH;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Yes/no choice as two radio buttons in one ButtonGroup on a panel, kept in step with the bound
 * property through the value property.
 */
public class WahrheitswertRadioButton extends JPanel implements BoundComponent, ActionListener {

    /**
     * Verz√§hlung der Darstellungsoptionen
     */
    public static enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    private static final long serialVersionUID = 8924663990775755349L;
    private static final String JA = "ja";
    private static final String NEIN = "nein";
    /**
     * Created by a field initialiser, so it is still null during the JPanel constructor; the
     * listener methods below check for that.
     */
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private final Object boundParent;
    private final String boundProperty;

    /**
     * Listeners added here go only to the own support, so they hear the "value" events fired by
     * setValue. A call during super construction finds changes null and is dropped.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener l) {
        if (changes != null) {
            changes.addPropertyChangeListener(l);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener l) {
        if (changes != null) {
            changes.removePropertyChangeListener(l);
        }
    }

    /**
     * Stays false until setValue runs, so a new panel always starts with nein selected.
     */
    private boolean value = false;
    private final String jaKey;
    private final String neinKey;
    private final Orientation orientation;
    /**
     * Created only in initComponent; setValue and setEnabled need them to exist.
     */
    private JRadioButton ja;
    private JRadioButton nein;
    private final AutoBinding binding;

    @Override
    public Object getBoundParent() {
        return boundParent;
    }

    @Override
    public String getBoundProperty() {
        return boundProperty;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public boolean getValue() {
        return value;
    }

    /**
     * The event is fired before the buttons change. PropertyChangeSupport fires nothing when the
     * old and new values are equal. setSelected sends no ActionEvent, so this does not loop back
     * through actionPerformed.
     */
    public void setValue(boolean value) {
        boolean old = this.value;
        this.value = value;
        changes.firePropertyChange("value", old, this.value);
        if (value) {
            ja.setSelected(true);
        } else {
            nein.setSelected(true);
        }
    }

    /**
     * The button names and action commands are the fixed "ja" and "nein"; actionPerformed depends
     * on the commands. Only the labels come from jaKey and neinKey.
     */
    @Override
    public void initComponent() {
        UIBuilder builder = new UIBuilder(this, 2);
        final ButtonGroup group = new ButtonGroup();

        ja = new JRadioButton(Messages.getString(jaKey));
        ja.setName(JA);
        ja.setActionCommand(JA);
        ja.addActionListener(this);
        ja.setFont(ResourceJLabel.getFontByResource("font.label"));

        nein = new JRadioButton(Messages.getString(neinKey));
        nein.setName(NEIN);
        nein.setActionCommand(NEIN);
        nein.addActionListener(this);
        nein.setFont(ResourceJLabel.getFontByResource("font.label"));

        // Selects before the buttons join the group; the group then takes that button as its
        // selection.
        if (value) {
            ja.setSelected(true);
        } else {
            nein.setSelected(true);
        }
        group.add(ja);
        group.add(nein);

        builder.addComponent(ja);
        // For VERTICAL the builder starts a new line before nein. Any other orientation, including
        // null, adds both in sequence.
        if (Orientation.VERTICAL.equals(orientation)) {
            builder.nextLine();
        }
        builder.addComponent(nein);
    }

    /**
     * Standard-RadioButton mit ja- und nein-Text
     * und horizontaler Ausrichtung
     *
     * @param boundParent Beanbinding-Ziel
     * @param boundProperty Beanbindung-Property
     * @param jaKey MessageKey f√ºr ja-Text
     * @param neinKey MessageKey f√ºr nein-Text
     */
    public WahrheitswertRadioButton(Object boundParent, String boundProperty, String jaKey, String neinKey) {
        this(boundParent, boundProperty, jaKey, neinKey, Orientation.HORIZONTAL);
    }

    /**
     * Standard-RadioButton mit Bean-Binding und HilfeID
     *
     * @param boundParent Beanbinding-Ziel
     * @param boundProperty Beanbindung-Property
     * @param helpId Hilfe-ID (wenn leer oder null keine Hilfe)
     */
    public WahrheitswertRadioButton(Object boundParent, String boundProperty, String helpId) {
        // The buttons already exist here, so the help ID and focus listener go on them because
        // they take the focus. The help ID is skipped when it is null or empty. The main frame
        // must be a MainFrame or the cast throws.
        this(boundParent, boundProperty);
        if (helpId != null && helpId.length() > 0) {
            CSH.setHelpIDString(this.ja, helpId);
            this.ja.addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel().getHelpFocusListener());
            CSH.setHelpIDString(this.nein, helpId);
            this.nein.addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel().getHelpFocusListener());
        }
    }

    /**
     * Standard-RadioButton mit Bean-Binding.
     *
     * @param boundParent Beanbinding-Ziel
     * @param boundProperty Beanbindung-Property
     */
    public WahrheitswertRadioButton(Object boundParent, String boundProperty) {
        this(boundParent, boundProperty, Orientation.HORIZONTAL);
    }

    /**
     * Standard-RadioButton mit Bean-Binding und Ausrichtung
     *
     * @param boundParent Beanbinding-Ziel
     * @param boundProperty Beanbindung-Property
     * @param orientation Ausrichtung
     */
    public WahrheitswertRadioButton(Object boundParent, String boundProperty, Orientation orientation) {
        // "ja" and "nein" are used as message keys for the labels.
        this(boundParent, boundProperty, "ja", "nein", orientation);

    }

    /**
     * Standard-RadioButton mit Bean-Binding, Ausrichtung und HilfeID
     *
     * @param boundParent Beanbinding-Ziel
     * @param boundProperty Beanbindung-Property
     * @param orientation Ausrichtung
     * @param helpId Hilfe-ID (wenn leer oder null keine Hilfe)
     */
    public WahrheitswertRadioButton(Object boundParent, String boundProperty, Orientation orientation, String helpId) {
        this(boundParent, boundProperty, orientation);
        if (helpId != null && helpId.length() > 0) {
            CSH.setHelpIDString(this.ja, helpId);
            this.ja.addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel().getHelpFocusListener());
            CSH.setHelpIDString(this.nein, helpId);
            this.nein.addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel().getHelpFocusListener());
        }
    }

    /**
     * Standard-RadioButton mit Bean-Binding, Ausrichtung sowie mit ja- und
     * nein-Text und HilfeID
     *
     * @param boundParent Beanbinding-Ziel
     * @param boundProperty Beanbindung-Property
     * @param jaKey MessageKey f√ºr ja-Text
     * @param neinKey MessageKey f√ºr nein-Text
     * @param orientation Ausrichtung
     * @param helpId Hilfe-ID (wenn leer oder null keine Hilfe)
     */
    public WahrheitswertRadioButton(Object boundParent, String boundProperty, String jaKey, String neinKey, Orientation orientation, String helpId) {
        this(boundParent, boundProperty, jaKey, neinKey, orientation);
        if (helpId != null && helpId.length() > 0) {
            CSH.setHelpIDString(this.ja, helpId);
            this.ja.addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel().getHelpFocusListener());
            CSH.setHelpIDString(this.nein, helpId);
            this.nein.addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel().getHelpFocusListener());
        }
    }

    /**
     * Standard-RadioButton mit Bean-Binding, Ausrichtung sowie mit ja- und
     * nein-Text
     *
     * @param boundParent Beanbinding-Ziel
     * @param boundProperty Beanbindung-Property
     * @param jaKey MessageKey f√ºr ja-Text
     * @param neinKey MessageKey f√ºr nein-Text
     * @param orientation Ausrichtung
     */
    public WahrheitswertRadioButton(Object boundParent, String boundProperty, String jaKey, String neinKey, Orientation orientation) {
        super();
        this.boundParent = boundParent;
        this.boundProperty = boundProperty;
        this.jaKey = jaKey;
        this.neinKey = neinKey;
        this.orientation = orientation;
        // The buttons are built before the binding, so a value the binding writes through setValue
        // finds them in place.
        initComponent();
        binding = Binder.bind(AutoBinding.UpdateStrategy.READ_WRITE, boundParent, boundProperty, "wert", this, "value");
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // An unknown command leaves the value unchanged but still notifies the item listener.
        if (JA.equals(event.getActionCommand())) {
            this.setValue(true);
        } else if (NEIN.equals(event.getActionCommand())) {
            this.setValue(false);
        }
        // Runs after setValue, so the listener sees the new value. It is passed null, so it must
        // not read the event.
        if (this.itemListener != null) {
            this.itemListener.itemStateChanged(null);
        }
    }

    /**
     * Namensobjekt wird anhand eines zu lokalisierenden Messages gesetzt.
     *
     * @param key Schl√ºssel des Bezeichners
     * @return f√ºr Methoden Pipelining
     */
    public WahrheitswertRadioButton setInternalName(String key) {
        // Sets the component name to the localised text of key, not to key itself.
        super.setName(Messages.getString(key));
        return this;
    }

    /**
     * Bindung aufl√∂sen.
     */
    public void unbind() {
        binding.unbind();
    }

    /**
     * Only the two buttons change; the panel's own enabled flag is left as it was.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.ja.setEnabled(enabled);
        this.nein.setEnabled(enabled);
    }

    /**
     * Holds a single listener; setting a new one replaces it, and null turns notification off.
     */
    private ItemListener itemListener;

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
