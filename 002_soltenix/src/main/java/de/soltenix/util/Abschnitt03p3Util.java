/*
 * Keeps Feld values of numbered be entries in line when a be entry is inserted into or deleted
 * from a haupt or an group. Field IDs have the form group_beN_field, split at '_'.
 * buildRowColumnMatrixFromFeldList collects the be parts per group into sets sorted by
 * Strings.getNaturalComparator(), storing haupt under the key an0. The two remap methods take that
 * map and shift the nr and name values of later entries by one slot, copying each value from a
 * neighbouring ID found by a linear search of the Feld list.
 */
package de.soltenix.util;

import de.soltenix.bimschg.iface.Feld;
import de.soltenix.util.compare.Strings;

import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

public class Abschnitt03p3Util {

    public final static String HAUPT = "haupt";
    public final static String AN = "an";
    public final static String BE = "be";

    private Abschnitt03p3Util() {
    }

    /**
     * Example: the IDs haupt_be1_nr, an2_be3_name and an2_x give {an0=[be1], an2=[be3]}; an2 gets
     * its key even from an2_x, because the key is created before the be check. IDs that start with
     * an or haupt must contain an '_'.
     */
    public static TreeMap<String, TreeSet<String>> buildRowColumnMatrixFromFeldList(List<Feld> feldList) {
        TreeMap<String, TreeSet<String>> rowColumnMatrix = new TreeMap<>(Strings.getNaturalComparator());
        String[] idArr;

        for (Feld f : feldList) {
            idArr = f.getId().split("_");
            if (idArr[0].startsWith(Abschnitt03p3Util.AN) || idArr[0].startsWith(Abschnitt03p3Util.HAUPT)) {
                if (idArr[0].startsWith(Abschnitt03p3Util.HAUPT) && !rowColumnMatrix.containsKey(Abschnitt03p3Util.AN + 0)
                        || idArr[0].startsWith(Abschnitt03p3Util.AN) && !rowColumnMatrix.containsKey(idArr[0])) {
                    rowColumnMatrix.put(idArr[0].startsWith(Abschnitt03p3Util.HAUPT) ? Abschnitt03p3Util.AN + 0 : idArr[0],
                            new TreeSet<>(Strings.getNaturalComparator()));
                }
                // The key is resolved again here because haupt fields live under an0, the same key
                // the insertion above used.
                final TreeSet<String> beSet = rowColumnMatrix.get(idArr[0].startsWith(Abschnitt03p3Util.HAUPT) ? Abschnitt03p3Util.AN + 0 : idArr[0]);
                if (idArr[1].startsWith(Abschnitt03p3Util.BE)) {
                    beSet.add(idArr[1]);
                }
            }
        }
        return rowColumnMatrix;
    }

    /**
     * Walks the be numbers from highest to lowest and copies be(n-1) into be(n), clearing be(n-1),
     * for each n > beIndex+1. Working from the top moves each value before its slot is
     * overwritten. Example: with be1..be4 and beIndex 1, be4 gets be3, be3 gets be2 and be2 is
     * cleared, leaving an empty be2 for the new entry. The early return relies on the set's
     * descending order following the numbers.
     */
    public static void remapBeValuesAfterBeInsertion(List<Feld> feldList, TreeMap<String, TreeSet<String>> rowColumnMatrix, int anIndex, int beIndex) {
        final String anNr = extractAnNr(anIndex);
        // The map key uses an0 for haupt, while extractAnNr gives the haupt prefix used in the
        // Feld IDs.
        final TreeSet<String> beIndexes = rowColumnMatrix.get(Abschnitt03p3Util.AN + anIndex);
        if (beIndexes != null && !beIndexes.isEmpty()) {
            for (String beNr : beIndexes.descendingSet()) {
                // For example, "be12" gives 12; a non-numeric rest makes parseInt throw
                // NumberFormatException.
                int beNrInt = Integer.parseInt(beNr.replace(Abschnitt03p3Util.BE, ""));
                if (beNrInt > beIndex + 1) {
                    moveFeldValuesDown(feldList, anNr, beNrInt);
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Copies be(n+1) into be(n) for each n >= beIndex, in ascending order, without clearing
     * anything. Example: with be1..be3 and beIndex 2, be2 gets be3, and be3 stays as it is because
     * there is no be4. The method is skipped when the set size equals beIndex, e.g. when the last
     * of be1..be3 is deleted.
     */
    public static void remapBeValuesBeforeBeDeletion(List<Feld> feldList, TreeMap<String, TreeSet<String>> rowColumnMatrix, int anIndex, int beIndex) {
        final String anNr = extractAnNr(anIndex);
        final TreeSet<String> beIndexes = rowColumnMatrix.get(Abschnitt03p3Util.AN + anIndex);
        if (beIndexes != null && !beIndexes.isEmpty() && beIndexes.size() != beIndex) {
            for (String beNr : beIndexes) {
                int beNrInt = Integer.parseInt(beNr.replace(Abschnitt03p3Util.BE, ""));
                if (beNrInt >= beIndex) {
                    moveFeldValuesUp(feldList, anNr, beNrInt);
                }
            }
        }
    }

    private static String extractAnNr(int anIndex) {
        return anIndex == 0
                ? HAUPT
                : Abschnitt03p3Util.AN + anIndex;
    }

    private static void moveFeldValuesDown(List<Feld> feldList, String anNr, int beNrInt) {
        moveFeldValues(feldList, anNr, beNrInt, -1, true);
    }

    private static void moveFeldValuesUp(List<Feld> feldList, String anNr, int beNrInt) {
        moveFeldValues(feldList, anNr, beNrInt, 1, false);
    }

    /**
     * A stepSize of -1 reads from the lower neighbour and +1 from the upper one; only insertion
     * clears the source, via setNull.
     */
    private static void moveFeldValues(List<Feld> feldList, String anNr, int beNrInt, int stepSize, boolean setNull) {
        moveFeldValue(feldList, anNr, beNrInt, stepSize, setNull, "nr");
        moveFeldValue(feldList, anNr, beNrInt, stepSize, setNull, "name");
    }

    private static void moveFeldValue(List<Feld> feldList, String anNr, int beNrInt, int stepSize, boolean setNull, String feldName) {
        final Feld oldBeNameFeld = feldList.stream().filter(feld -> feld.getId().equals(anNr + "_" + Abschnitt03p3Util.BE + (beNrInt + stepSize) + "_" + feldName)).findAny().orElse(null);
        final Feld beNameFeld = feldList.stream().filter(feld -> feld.getId().equals(anNr + "_" + Abschnitt03p3Util.BE + (beNrInt) + "_" + feldName)).findAny().orElse(null);
        // A value is copied only when both the source and the target field exist; otherwise
        // nothing changes.
        if (oldBeNameFeld != null && beNameFeld != null) {
            beNameFeld.setWert(oldBeNameFeld.getWert());
            if (setNull) {
                oldBeNameFeld.setWert(null);
            }
        }
    }
}
