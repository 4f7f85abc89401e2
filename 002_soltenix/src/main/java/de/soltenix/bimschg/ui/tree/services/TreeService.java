package de.soltenix.bimschg.ui.tree.services;

import de.soltenix.bimschg.ui.tree.data.AbschnittDescriptor;
import de.soltenix.bimschg.ui.tree.data.AbschnittInfo;
import de.soltenix.bimschg.ui.tree.data.AbschnittNodeDto;
import de.soltenix.bimschg.ui.tree.data.AbschnittTableTreeNode;
import de.soltenix.bimschg.ui.tree.data.ChecklistFormularTreeNode;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.bimschg.ui.tree.data.FormularTableTreeNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

/**
 * Stateless singleton that builds section and form nodes for the form tree and the checklist tree.
 */
public class TreeService {

	private static final TreeService INSTANCE = new TreeService();

	private TreeService() {
	}

	public static TreeService get() {
		return INSTANCE;
	}

	/**
	 * Fügt allen Formularen, die an einen Abschnitt hängen, entsprechender Objekte unter den Abschnitt im Baum
	 * @param abschnittDto
	 */
	public void addFormularTableTreeNodesToAbschnitt(AbschnittNodeDto abschnittDto, Object boundParent, String boundProperty) {
		for (FormularDescriptor formularDescriptor : abschnittDto.getFormularDescriptors()) {
			DefaultMutableTreeTableNode formularNode = new FormularTableTreeNode(abschnittDto.getTreeModelSupport());
			// The node is attached under the section before createFormularInfo sets its user
			// object.
			abschnittDto.getAbschnitt().add(formularNode);
			createFormularInfo(abschnittDto, boundParent, boundProperty, formularDescriptor, formularNode);
		}
	}

	/**
	 * Fügt allen übergebenen Formularen entsprechende Objekte unter den Abschnitt im Checklistenbaum hinzu
	 * @param abschnittDto
	 */
	public void addChecklistFormularTreeNodesToAbschnitt(AbschnittNodeDto abschnittDto, Object boundParent, String boundProperty) {
		for (FormularDescriptor formularDescriptor : abschnittDto.getFormularDescriptors()) {
			DefaultMutableTreeTableNode formularNode = new ChecklistFormularTreeNode();
			abschnittDto.getAbschnitt().add(formularNode);
			createFormularInfo(abschnittDto, boundParent, boundProperty, formularDescriptor, formularNode);
		}
	}

	/**
	 * Fügt einen Unterabschnitt und darunterliegende Formulare zum Checklistenbaum hinzu
	 * @param abschnittDto
	 * @param isFormOfCurrentSubAbschnittPredicate
	 * @param subAbschnittName
	 */
	public void addSubAbschnittAndFormularsForChecklistTree(AbschnittNodeDto abschnittDto, Predicate<String> isFormOfCurrentSubAbschnittPredicate, String subAbschnittName, Object boundParent, String boundProperty) {
		// The sub-section node is added first, then its forms, and only then the section's
		// remaining forms. The sub-section therefore comes before those forms, and no form appears
		// twice.
		AbschnittNodeDto subAbschnittDto = createSubAbschnitt(abschnittDto, isFormOfCurrentSubAbschnittPredicate, subAbschnittName);
		addChecklistFormularTreeNodesToAbschnitt(subAbschnittDto, boundParent, boundProperty);
		// This replaces the descriptor list of the caller's dto, which afterwards holds only the
		// forms that did not match.
		abschnittDto.setFormularDescriptors(getRemainingFormularsOfCurrentAbschnitt(abschnittDto, isFormOfCurrentSubAbschnittPredicate));
		addChecklistFormularTreeNodesToAbschnitt(abschnittDto, boundParent, boundProperty);
	}

	/**
	 * Fügt einen Unterabschnitt und darunterliegende Formulare zum Formularbaum hinzu
	 * @param abschnittDto
	 * @param isFormOfCurrentSubAbschnittPredicate
	 * @param subAbschnittName
	 */
	public void addSubAbschnittAndFormularsForFormularTree(AbschnittNodeDto abschnittDto, Predicate<String> isFormOfCurrentSubAbschnittPredicate, String subAbschnittName, Object boundParent, String boundProperty) {
		// Same order as the checklist variant: sub-section, its forms, then the rest of the
		// section.
		AbschnittNodeDto subAbschnittDto = createSubAbschnitt(abschnittDto, isFormOfCurrentSubAbschnittPredicate, subAbschnittName);
		addFormularTableTreeNodesToAbschnitt(subAbschnittDto, boundParent, boundProperty);
		abschnittDto.setFormularDescriptors(getRemainingFormularsOfCurrentAbschnitt(abschnittDto, isFormOfCurrentSubAbschnittPredicate));
		addFormularTableTreeNodesToAbschnitt(abschnittDto, boundParent, boundProperty);
	}


	/*
	 * -------------------------------- private methods ----------------------------------
	 */

	/**
	 * Fügt formularInfo dem Formular hinzu und setzt die DefaultMutableTreeTableNodes und TreeModelSupports
	 * @param dto
	 * @param boundParent
	 * @param boundProperty
	 * @param formularDescriptor
	 * @param formular
	 */
	private void createFormularInfo(AbschnittNodeDto dto, Object boundParent, String boundProperty, FormularDescriptor formularDescriptor, DefaultMutableTreeTableNode formular) {
		// The info gets its node and model support before it becomes the user object.
		// FormularTableTreeNode.setUserObject reads the info right away.
		FormularInfo formularInfo = new FormularInfo(boundParent, boundProperty, formularDescriptor);
		formularInfo.setDefaultMutableTreeTableNode(formular);
		formularInfo.setTreeModelSupport(dto.getTreeModelSupport());
		formular.setUserObject(formularInfo);
	}

	/**
	 * Erstellt einen neuen Abschnitt mit seinen Formularen aus den übergebenen Daten und fügt ihn dem aktuellen Abschnitt im Baum hinzu
	 * @param dto
	 * @param isFormOfCurrentSubAbschnittPredicate
	 * @param subAbschnittName
	 * @return Ein AbschnittNodeDto für den Unterabschnitt
	 */
	private AbschnittNodeDto createSubAbschnitt(AbschnittNodeDto dto, Predicate<String> isFormOfCurrentSubAbschnittPredicate, String subAbschnittName) {
		// The predicate is tested against the internal name, not the displayed name.
		List<FormularDescriptor> subAbschnittFormulars = getFormularsOfCurrentSubAbschnitt(dto, isFormOfCurrentSubAbschnittPredicate);
		// For example, with the 16.1 predicate, forms named "16.1a" and "16.2" put one form in the
		// sub-section, and the other stays in the section.
		AbschnittDescriptor subAbschnittDescriptor = new AbschnittDescriptor(subAbschnittName, subAbschnittFormulars
			.toArray(new FormularDescriptor[subAbschnittFormulars.size()]));
		DefaultMutableTreeTableNode subAbschnitt = new AbschnittTableTreeNode();
		AbschnittInfo subAbschnittInfo = createSubAbschnittInfo(dto, subAbschnittDescriptor);
		subAbschnittInfo.setDefaultMutableTreeTableNode(subAbschnitt);
		subAbschnitt.setUserObject(subAbschnittInfo);
		dto.getAbschnitt().add(subAbschnitt);
		// The sub-section's dto shares the parent's TreeModelSupport, so both fire into the same
		// tree.
		return new AbschnittNodeDto(subAbschnitt, subAbschnittFormulars, dto.getTreeModelSupport());
	}

	/**
	 * Fügt alle Formulars, die nur im aktuellen Abschnitt vorkommen, zu einer neuen Liste hinzu
	 * Gibt eine Liste mit allen sich nun nur mehr im aktuellen Abschnitt befindenden Formularen zurück
	 * @param dto
	 * @param isFormularOfCurrentSubAbschnittPredicate
	 */
	private List<FormularDescriptor> getRemainingFormularsOfCurrentAbschnitt(AbschnittNodeDto dto, Predicate<String> isFormularOfCurrentSubAbschnittPredicate) {
		List<FormularDescriptor> remainingFormularsOfAbschnitt = new ArrayList<FormularDescriptor>();
		for (FormularDescriptor formularDescriptor : dto.getFormularDescriptors()) {
			// This is the exact complement of getFormularsOfCurrentSubAbschnitt, so every form
			// ends up in exactly one of the two lists.
			if (!isFormularOfCurrentSubAbschnittPredicate.test(formularDescriptor.getInternalName())) {
				remainingFormularsOfAbschnitt.add(formularDescriptor);
			}
		}
		return remainingFormularsOfAbschnitt;
	}

	/**
	 * Gibt alle Formulare zurück, die in den Unterabschnitt aufgenommen werden sollen
	 * @param dto
	 * @param addTosubAbschnitt
	 * @return List mit den nun dem Unterabschnitt beinhaltenden Formularen
	 */
	private List<FormularDescriptor> getFormularsOfCurrentSubAbschnitt(AbschnittNodeDto dto, Predicate<String> addTosubAbschnitt) {
		List<FormularDescriptor> subAbschnittFormulars = new ArrayList<FormularDescriptor>();
		for (FormularDescriptor formularDescriptor : dto.getFormularDescriptors()) {
			if (addTosubAbschnitt.test(formularDescriptor.getInternalName())) {
				subAbschnittFormulars.add(formularDescriptor);
			}
		}
		return subAbschnittFormulars;
	}

	/**
	 * Erstellt die AbschnittInfo für den Unterabschnitt und verknüpft sie mit dem Knoten des aktuellen Abschnitts
	 * @param dto
	 * @param subAbschnittDescriptor
	 * @return AbschnittInfo für den Unterabschnitt
	 */
	private AbschnittInfo createSubAbschnittInfo(AbschnittNodeDto dto, AbschnittDescriptor subAbschnittDescriptor) {
		AbschnittInfo subAbschnittInfo = new AbschnittInfo(subAbschnittDescriptor.getName());
		// The info is first linked to the parent section's node; the caller then links it to the new sub-section node.
		subAbschnittInfo.setDefaultMutableTreeTableNode(dto.getAbschnitt());
		subAbschnittInfo.setTreeModelSupport(dto.getTreeModelSupport());
		return subAbschnittInfo;
	}
}
