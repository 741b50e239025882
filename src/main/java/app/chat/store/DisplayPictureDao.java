package app.chat.store;

import java.util.List;

/**
 * A Interface used to interact with the database
 */
public interface DisplayPictureDao {
    /**
     * An SQL query used to select the display picture of one person
     * @param name is used to select particular person's display picture from the databases
     * @return in the form of byte array
     */
    byte[] getImage(String name);

    /**
     * An SQL query to select all the display pictures present in the local database
     * @return a list of all the display pictures present in the local database
     */
    List<DisplayPicture> getAll();

    /**
     * An SQL query used to update the display picture of a person
     * @param name is used to select particular person's display picture from the databases
     * @param dpImage byte array of the image which is to be added in the database
     */
    void updateImage(String name,byte[] dpImage);

    /**
     * An SQL query to add a new display picture in the database
     * @param displayPicture the display picture to insert or replace
     */
    void insert(DisplayPicture displayPicture);
}
