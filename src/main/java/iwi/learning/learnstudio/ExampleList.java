/*
 * Holds one row of the examples list: its kind (header or otherwise), its label and its image
 * resource id.
 */
package iwi.learning.learnstudio;

public class ExampleList{

    String identifier;// example - header
    String name;
    int resID;

    public ExampleList(String identifier, String name, int resID){
        this.identifier = identifier;
        this.name = name;
        this.resID = resID;
    }
}
