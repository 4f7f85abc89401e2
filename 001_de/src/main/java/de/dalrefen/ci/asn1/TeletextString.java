/*
 * Exposes an ASN.1 T61String whose value is read as ISO-8859-1 and then rewritten so that T.61
 * two-character diacritic sequences become single characters. getValue finds the content from the
 * stored offset, and the static replaceT61CharBuffer does the rewrite in place with a read index
 * that can run ahead of a write index.
 */
package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.Source;

import java.nio.CharBuffer;

public class TeletextString extends AbstractString {

  public TeletextString(Run _run) throws ParseException {
    super(_run, ASN1.T61_STRING);
  }

  @Override
  public String getValue() {

    Source source = getSource();

    // Offset plus one skips the one-byte tag, so the new run starts at the length octets.
    Run run = Run.create(source, getOffset() + 1);

    int len = run.readLength();

    // Decoding as ISO-8859-1 turns each T.61 byte into exactly one char, so the pair rules below
    // can work on chars.
    CharBuffer cb = replaceT61CharBuffer(source.toCharBuffer(
        "ISO-8859-1", run.pos(), len));
    return cb.toString();
  }

  @Override
  public String toString() {
    return "T61[" + getValue() + "]";
  }

  /**
   * Replaces T.61 diacritic sequences (read as ISO-8859-1) in place by the
   * matching single characters and returns the shortened buffer.
   */
  public static CharBuffer replaceT61CharBuffer(CharBuffer cb) {
    if (cb == null) {
      return null;
    }
    char[] chars = cb.array();
    int count = chars.length;
    int i, j;
    // i reads and j writes, and j never passes i, so writing in place never overwrites an unread
    // char. The loop stops one short of the end so that chars[i + 1] and chars[++i] stay in
    // bounds. An empty array gives count -1, skips the loop and returns an empty buffer.
    for (i = 0, j = 0, count--; i < count; i++, j++) {
      switch (chars[i]) {
        case '\u00C8':
          switch (chars[++i]) {
            case '\u0041':
              chars[j] = '\u00C4';
              break;
            case '\u004F':
              chars[j] = '\u00D6';
              break;
            case '\u0055':
              chars[j] = '\u00DC';
              break;
            case '\u0061':
              chars[j] = '\u00E4';
              break;
            case '\u006F':
              chars[j] = '\u00F6';
              break;
            case '\u0075':
              chars[j] = '\u00FC';
              break;
            default:
              // With no match, i steps back so the following char is handled on its own next
              // round, and the marker char is kept.
              chars[j] = chars[--i];
              break;
          }
          break;
        case '\u00C1':
          if (chars[i + 1] == '\u0065') {
            chars[j] = '\u00E8';
            i++;
          } else {
            chars[j] = chars[i];
          }
          break;
        case '\u00C2':
          if (chars[i + 1] == '\u0065') {
            chars[j] = '\u00E9';
            i++;
          } else {
            chars[j] = chars[i];
          }
          break;
        case '\u00FB':
          chars[j] = '\u00DF';
          break;
        default: {
          if (j != i) {
            chars[j] = chars[i];
          }
          break;
        }
      }
    }
    // The last char is copied only when it was not already consumed as the second half of a pair;
    // in that case i ends at chars.length.
    if (i < chars.length) {
      chars[j++] = chars[i];
    }
    // j is the number of chars written, one fewer than the input for each collapsed pair.
    return CharBuffer.wrap(chars, 0, j);
  }
}
