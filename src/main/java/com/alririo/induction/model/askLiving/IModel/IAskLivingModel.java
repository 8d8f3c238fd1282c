/*
 * Contract for a model that loads a course's chapter data by course id.
 */
package com.alririo.induction.model.askLiving.IModel;

public interface IAskLivingModel {
    void GetData(int CourseID);
}
