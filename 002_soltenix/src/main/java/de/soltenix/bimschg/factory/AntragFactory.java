/*
 * Builds a new Antrag prefilled from the application's formular linking. Every linked formular is
 * marked as required, receives one Blatt and has its version entry set to "1", while extra
 * formulars only get their version set. The private constructor leaves createAntrag as the only
 * entry point.
 */
package de.soltenix.bimschg.factory;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AntragFactory {

    private final static Logger logger = LogManager.getLogger(AntragFactory.class);

    private AntragFactory() {
    }

    public static Antrag createAntrag() {
        if (logger.isDebugEnabled()) {
            logger.debug(Messages.getString("log.antragfactory.newantrag"));
        }
        Antrag antrag = new Antrag();
        // Each descriptor's formular and version entry must already exist in the new Antrag, since
        // both lookups are dereferenced without a null check.
        for (FormularDescriptor formularDescriptor : BImSchGApplication.formularLinking.getAlleFormulare()) {
            Formular formular = antrag.getFormularByProperty(formularDescriptor.getFormularProperty());
            formular.setNotwendig(true);
            formular.addBlatt();

            antrag.getVersions().get(Antrag.getFormularId(formularDescriptor.getFormularProperty()))
                    .setWert("1");
        }

        for (FormularDescriptor formularDescriptor : BImSchGApplication.formularLinking.getExtras()) {
            antrag.getVersions().get(Antrag.getFormularId(formularDescriptor.getFormularProperty()))
                    .setWert("1");
        }
        return antrag;
    }
}
