/*
 * Keeps a local SQLite database with one COURS table of course titles and file references, and
 * serves each column as a string array. SQLiteOpenHelper calls onCreate when the database file is
 * first opened; it creates the table and seeds 39 title rows. onUpgrade drops the tables and
 * reruns onCreate when the version rises. Each getter opens a new helper on the stored context,
 * copies one column of every row into an array sized from the cursor count, then closes the cursor
 * and the helper. No ORDER BY is given, so rows come back in the order SQLite returns them.
 */
package bac.hostbiliki.phisique.chimies;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class WeCanHelper extends SQLiteOpenHelper {
    /**
     * File name in app storage; changing it makes the helper open a different, newly created
     * database.
     */
    public static final String DATABASE_NAME = "pcPourBac.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which rebuilds COURS
     * from the seed list.
     */
    public static final int DATABASE_VERSION = 1;
    /**
     * Kept so the getters can build their own helper instances.
     */
    Context context;
    /**
     * Overwritten by each getter call and closed before that getter returns.
     */
    WeCanHelper weCanHelper;

    public WeCanHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context=context;
        Log.d("erreur_bd", "constracted called");
    }

    /**
     * Opening the readable database runs onCreate first if the file does not exist yet; an empty
     * table yields a zero-length array.
     */
    String[] getCoursNames()
    {
        int i=0;
        String[] coursN;
        String qNomsCours="SELECT nom_cours FROM COURS";
        weCanHelper = new WeCanHelper(context);
        SQLiteDatabase sqLiteDatabase = weCanHelper.getReadableDatabase();
        Cursor cNomsCours = sqLiteDatabase.rawQuery(qNomsCours,null);
        // Sized from getCount before iterating, so i stays in range; the 39 seeded rows fill
        // indexes 0 to 38.
        coursN=new String[cNomsCours.getCount()];
        while (cNomsCours.moveToNext())
        {
            coursN[i]=cNomsCours.getString(0);
            i++;
        }
        cNomsCours.close();
        // Closing the helper closes the database it opened.
        weCanHelper.close();
        return coursN;
    }
    /**
     * Same steps as getCoursNames for fichier_cours; onCreate puts no fichier_cours value, so
     * seeded rows hold NULL there.
     */
    String[] getCoursFiles()
    {
        int i=0;
        String[] coursF;
        String qFichiersCours="SELECT fichier_cours FROM COURS";
        weCanHelper = new WeCanHelper(context);
        SQLiteDatabase sqLiteDatabase = weCanHelper.getReadableDatabase();
        Cursor cFichiersCours = sqLiteDatabase.rawQuery(qFichiersCours,null);
        coursF=new String[cFichiersCours.getCount()];
        while (cFichiersCours.moveToNext())
        {
            coursF[i]=cFichiersCours.getString(0);
            i++;
        }
        cFichiersCours.close();
        weCanHelper.close();
        return coursF;
    }

    /**
     * Runs inside the helper's creation transaction; IF NOT EXISTS lets onUpgrade call it again
     * right after dropping the table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        try {
            String qCreat="CREATE TABLE if not exists " + "COURS" +
                    " (id_cours INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "nom_cours VARCHAR(255)," +
                    "fichier_cours VARCHAR(255));";
            db.execSQL(qCreat);

            // One ContentValues per course; the puts below use indexes 0 to 38, so the length must
            // stay 39, or an index error is thrown before any insert and the table stays empty.
            ContentValues[] CValuesCours = new ContentValues[39];
            for (int i=0;i<CValuesCours.length;i++)
            {
                CValuesCours[i]=new ContentValues();
            }
            CValuesCours[0].put("nom_cours", " الميكانيك : قوانين نيوتن");
            CValuesCours[1].put("nom_cours", "الأسئلة التي تطرح على الفيزيائي");
            CValuesCours[2].put("nom_cours", "حركة دوران جسم صلب حول محور ثابث");
            CValuesCours[3].put("nom_cours", "الميكانيك : تطبيقات : المجموعات الميكانيكية المتذبذبة");
            CValuesCours[4].put("nom_cours", "الميكانيك : تطبيقات : الحركات المستوية");
            CValuesCours[5].put("nom_cours", "تطبيقات : السقوط الرأسي لجسم صلب");
            CValuesCours[6].put("nom_cours", "الميكانيك : تطبيقات : المظاهر الطاقية");
            CValuesCours[7].put("nom_cours", "الذرة و ميكانيك نيوتن");
            CValuesCours[8].put("nom_cours", "الدورة الأولى : الموجات : الموجات الميكانيكية المتوالية");
            CValuesCours[9].put("nom_cours", "الدورة الأولى :الموجات : الموجات الميكانيكية المتوالية الدورية");
            CValuesCours[10].put("nom_cours", "انتشار موجة ضوئية");
            CValuesCours[11].put("nom_cours", "حيود الضوء بواسطة شبكة");
            CValuesCours[12].put("nom_cours", "الدورة الأولى : التحولات النووية : التناقص الإشعاعي");
            CValuesCours[13].put("nom_cours", "الدورة الأولى : التحولات النووية : النوى - الكتلة - الطاقة");
            CValuesCours[14].put("nom_cours", "التحولات السريعة و التحولات البطيئة لمجموعة كيميائية");
            CValuesCours[15].put("nom_cours", "التتبع الزمني لتحول - سرعة التفاعل");
            CValuesCours[16].put("nom_cours", "التحولات الكيميائية التي تحدث في المنحيين");
            CValuesCours[17].put("nom_cours", "حالة توازن مجموعة كيميائية");
            CValuesCours[18].put("nom_cours", "التحولات المقرونة بالتفاعلات حمض - قاعدة");
            CValuesCours[19].put("nom_cours", "تلخيص ومراجعة عامة لمجموعة مجزوءة الموجات");
            CValuesCours[20].put("nom_cours", "الدورة الثانية : التطور التلقائي لمجموعة كيميائية");
            CValuesCours[21].put("nom_cours", "التحولات التلقائية في الأعمدة و تحصيل الطاقة");
            CValuesCours[22].put("nom_cours", "أمثلة لتحولات قسرية");
            CValuesCours[23].put("nom_cours", "المعايرة الحمضية القاعدية");
            CValuesCours[24].put("nom_cours", "تفاعلات الأسترة و الحلمأة");
            CValuesCours[25].put("nom_cours", "التحكم في تطور المجموعات الكيميائية");
            CValuesCours[26].put("nom_cours", "الكيمياء : الأسئلة التي تطرح على الكيميائي");
            CValuesCours[27].put("nom_cours", "حركة قذيفة في مجال الثقالة المنتظم");
            CValuesCours[28].put("nom_cours", "RC الدورة الأولى : الكهرباء : ثنائي القطب");
            CValuesCours[29].put("nom_cours", "RLالدورة الأولى : الكهرباء : ثنائي القطب");
            CValuesCours[30].put("nom_cours", "RLC الدورة الأولى : الكهرباء : التذبذبات الحرة في دارة متوالية");
            CValuesCours[31].put("nom_cours", "RLCالتذبذبات القسرية في دارة متوالية");
            CValuesCours[32].put("nom_cours", " الموجات الكهرمغناطيسية - نقل المعلومات");
            CValuesCours[33].put("nom_cours", "تضمين الوسع");
            CValuesCours[34].put("nom_cours", "الأقمار الاصطناعية والكواكب");
            CValuesCours[35].put("nom_cours", "جميع ملخصات الفيزياء");
            CValuesCours[36].put("nom_cours", "حركة دقيقة مشحونة في مجال كهرساكن منتظم");
            CValuesCours[37].put("nom_cours", "حركة دقيقة مشحونة في مجال مغناطيسي منتظم");
            CValuesCours[38].put("nom_cours", "جميع ملخصات الكيمياء");

            for (int i=0;i< CValuesCours.length;i++) {
                // insert returns the new row id, or -1 if the row is rejected; with AUTOINCREMENT
                // on an empty table the first id is 1.
                long idCreatedCours = db.insert("COURS", null, CValuesCours[i]);
                Log.d("erreur_bd", "Insertion du cours en Physics " + idCreatedCours);
            }

        } catch (Exception e) {
            // The exception is only logged, so the open carries on with whatever rows were
            // inserted.
            Log.d("erreur_bd", "ON CREATE ERREUR : " + e);
        }
        Log.d("erreur_bd", "bd created !");
    }

    /**
     * Discards all stored rows and reseeds, whatever oldVersion and newVersion are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("erreur_bd", "upgread !");
        try {
            // IF EXISTS makes this a no-op when EXERCICES is absent, as onCreate never creates it.
            db.execSQL("DROP TABLE IF EXISTS " + "EXERCICES");
            db.execSQL("DROP TABLE IF EXISTS " + "COURS");
            onCreate(db);
        } catch (Exception e) {
            Log.d("erreur_bd", "upgread erreur " + e.toString());
        }
    }
}
