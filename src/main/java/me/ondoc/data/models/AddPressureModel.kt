package me.ondoc.data.models

/**
 * Top and bottom pressure readings together with the time they were taken.
 */
class AddPressureModel(
        val valueTop: Int, // верхнее давление
        val valueBottom: Int, // нижнее давление
        val madeAt: String
)
