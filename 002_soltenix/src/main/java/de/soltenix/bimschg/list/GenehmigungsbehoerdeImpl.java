package de.soltenix.bimschg.list;

import java.util.Objects;

/**
 * Genehmigungsbehoerde as used in the selection lists: shown by its name, and two entries with
 * the same name are equal, so a name converted back into an entry matches the listed one.
 */
public class GenehmigungsbehoerdeImpl extends Genehmigungsbehoerde {

  @Override
  public String toString() {
    return name;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Genehmigungsbehoerde)) {
      return false;
    }
    return Objects.equals(name, ((Genehmigungsbehoerde) obj).getName());
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(name);
  }
}
