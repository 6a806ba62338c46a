/*
 * Holds one parsed sections list entry: a header and up to four button strings, with button3 to
 * button5 null when the entry had only two fields.
 */
package iwi.learning.learnstudio;

public class SectionList {
    String header, button2, button3, button4, button5;

    public SectionList(String header, String button2, String button3, String button4, String button5) {
        this.header = header;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
    }
}
