/* Stands in for the Google Play services Tasks API OnSuccessListener (also named k4.e_2). */
package tasks;

public interface SuccessListener extends k4.e_2 {
}
