/*
 * Groups a StudentDao and a DisplayPictureDao in two final fields, set once by the constructor.
 */
package app.chat.store;

public final class DaoHolder {

    public final StudentDao studentDao;
    public final DisplayPictureDao displayPictureDao;

    public DaoHolder(StudentDao stDao,DisplayPictureDao dpDao){
        super();
        this.studentDao = stDao;
        this.displayPictureDao = dpDao;
    }
}
