package app.chat.store;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * A Interface used to interact with the database
 */
public interface StudentDao {

    /**
     * An SQL query used to insert new conversation in the database
     * @param student instance of the conversation containing data which is to be added in the database
     */
    void insert(Student student);

    /**
     * An SQL query used to update the count of a conversation
     * @param name is used to select particular conversation from the databases
     * @param count the new count value stored for every entry of that conversation
     */
    void updateCount(String name, String count);

    /**
     * An SQL query used to select the last message of a conversation
     * @param name is used to select particular conversation from the databases
     * @return a String object containing the last message of the selected conversation
     */
    String getLastMessage(String name);

    /**
     * An SQL query used to select the count of the last message of a conversation
     * @param name is used to select particular conversation from the databases
     * @return the count stored with the last message, or null if there is none
     */
    String getLastCount(String name);

    /**
     * An SQL query used get the latest entry of every conversation
     * @return a List of the latest entry of each conversation stored in the database as observable livedata
     */
    LiveData<List<Student>> getAllStudents();

    /**
     * An SQL query used to delete a particular conversation
     * @param name of the person whose conversation is deleted
     */
    void deleteByName(String name);

    /**
     * An SQL query used to select a particular conversation
     * @param name of the person
     * @return a list containing the conversation details
     */
    LiveData<List<Student>> getStudentsByName(String name);

    /**
     * An SQL query to delete a particular message is deleted which is deleted by the user
     * @param name of the person
     * @param id of the conversation which is to be deleted
     */
    void deleteByNameAndId(String name, Long id);
}
