/*
 * Holds one trip's record. It has start and stop time and place as text, distance, duration, speed
 * figures, int counters for driving events, a fatigue flag, an integer score, and a nested
 * TravelScoreBean of float sub-scores. Every member is a plain field with a getter and setter.
 * Nothing is validated or derived here, and unset fields keep Java's 0 or null, so whatever fills
 * the bean decides the units and ranges.
 */
package com.prilalio.libbase.bean;

public class TravelDetailBean {

    private String StartTime;
    private String StopTime;
    private String StartPos;
    private String StopPos;
    /**
     * Mileage is the only fractional measure of the trip itself; the others are int, so a
     * fractional value cannot be held in them.
     */
    private double Mileage;
    private int Fatigue; //疲劳度  0 正常 1 疲劳
    /**
     * Null until setTravelScore is called, and getTravelScore returns that same object, so callers
     * must check for null before reading any sub-score.
     */
    private TravelScoreBean TravelScore;
    private int AvgSpeed;
    private int Decelerate;
    private int ObjectID;
    /**
     * Integer overall score, kept apart from the float TotalScore inside TravelScore; nothing here
     * keeps the two in step.
     */
    private int Score;
    private int Duration;
    private int HighSpeed;
    private int Accelerate;
    private int SharpTurn;  //急转
    private int Idling;

    public int getObjectID() {
        return ObjectID;
    }

    public void setObjectID(int ObjectID) {
        this.ObjectID = ObjectID;
    }

    public String getStartPos() {
        return StartPos;
    }

    public void setStartPos(String StartPos) {
        this.StartPos = StartPos;
    }

    public String getStopPos() {
        return StopPos;
    }

    public void setStopPos(String StopPos) {
        this.StopPos = StopPos;
    }

    public double getMileage() {
        return Mileage;
    }

    public void setMileage(double Mileage) {
        this.Mileage = Mileage;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int Duration) {
        this.Duration = Duration;
    }

    public int getAvgSpeed() {
        return AvgSpeed;
    }

    public void setAvgSpeed(int AvgSpeed) {
        this.AvgSpeed = AvgSpeed;
    }

    public int getHighSpeed() {
        return HighSpeed;
    }

    public void setHighSpeed(int HighSpeed) {
        this.HighSpeed = HighSpeed;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public int getAccelerate() {
        return Accelerate;
    }

    public void setAccelerate(int Accelerate) {
        this.Accelerate = Accelerate;
    }

    public int getDecelerate() {
        return Decelerate;
    }

    public void setDecelerate(int Decelerate) {
        this.Decelerate = Decelerate;
    }

    public int getFatigue() {
        return Fatigue;
    }

    public void setFatigue(int Fatigue) {
        this.Fatigue = Fatigue;
    }

    public int getIdling() {
        return Idling;
    }

    public void setIdling(int Idling) {
        this.Idling = Idling;
    }


    public TravelScoreBean getTravelScore() {
        return TravelScore;
    }

    public void setTravelScore(TravelScoreBean TravelScore) {
        this.TravelScore = TravelScore;
    }

    public int getSharpTurn() {
        return SharpTurn;
    }

    /**
     * The parameter is lower-case, so the bare name on the left reaches the capitalised field
     * without a this prefix; setStartTime and setStopTime work the same way.
     */
    public void setSharpTurn(int sharpTurn) {
        SharpTurn = sharpTurn;
    }

    /**
     * Static nested class, so it can be created without a TravelDetailBean. It holds only float
     * fields with plain accessors and does not compute TotalScore from the other scores.
     */
    public static class TravelScoreBean {
        private float AvgSpeedScore;
        private float CelerateScore;
        private float DecelerateScore;
        private float SharpTurnScore;
        private float IdlingScore;
        private float FatigueScore;
        private float TotalScore;

        public float getAvgSpeedScore() {
            return AvgSpeedScore;
        }

        public void setAvgSpeedScore(float AvgSpeedScore) {
            this.AvgSpeedScore = AvgSpeedScore;
        }

        public float getCelerateScore() {
            return CelerateScore;
        }

        public void setCelerateScore(float CelerateScore) {
            this.CelerateScore = CelerateScore;
        }

        public float getDecelerateScore() {
            return DecelerateScore;
        }

        public void setDecelerateScore(float DecelerateScore) {
            this.DecelerateScore = DecelerateScore;
        }

        public float getSharpTurnScore() {
            return SharpTurnScore;
        }

        public void setSharpTurnScore(float SharpTurnScore) {
            this.SharpTurnScore = SharpTurnScore;
        }

        public float getIdlingScore() {
            return IdlingScore;
        }

        public void setIdlingScore(float IdlingScore) {
            this.IdlingScore = IdlingScore;
        }

        public float getFatigueScore() {
            return FatigueScore;
        }

        public void setFatigueScore(float FatigueScore) {
            this.FatigueScore = FatigueScore;
        }

        public float getTotalScore() {
            return TotalScore;
        }

        public void setTotalScore(float TotalScore) {
            this.TotalScore = TotalScore;
        }
    }

    /**
     * Start and stop times are kept as raw strings with no parsing, so their format is whatever
     * the producer supplied.
     */
    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getStopTime() {
        return StopTime;
    }

    public void setStopTime(String stopTime) {
        StopTime = stopTime;
    }
}
