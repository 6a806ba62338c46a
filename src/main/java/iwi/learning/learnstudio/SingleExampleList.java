/*
 * Holds one list row's two text columns, set at construction.
 */
package iwi.learning.learnstudio;

public class SingleExampleList
{
    String col_1,col_2;

    public SingleExampleList(String col_1, String col_2) {
        this.col_1 = col_1;
        this.col_2 = col_2;
    }
}
